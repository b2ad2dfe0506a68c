package gdxapp.shaders;

/** A physically based material: its name and the picture (albedo map) that colours it. */
public class PbrMaterial implements Cloneable {

	private String name;
	private String albedoMapPath;

	public PbrMaterial(String name, String albedoMapPath) {
		this.name = name;
		this.albedoMapPath = albedoMapPath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlbedoMapPath() {
		return albedoMapPath;
	}

	public void setAlbedoMapPath(String albedoMapPath) {
		this.albedoMapPath = albedoMapPath;
	}

	@Override
	public PbrMaterial clone() {
		return new PbrMaterial(name, albedoMapPath);
	}

	@Override
	public String toString() {
		return name;
	}
}
