/*
 * Builds a DXF text. Entity strings are first collected with addEntity. assemble() then picks a
 * header and entity framing from the shared DXF_STATIC_VALUE.TEMPLATE and fills the @WIDTH@ and
 * @HIGH@ placeholders. The chute-disk and Y-scale setters write static fields, so they affect
 * every assembler. assemble() appends to output, so clear() is needed before an instance is
 * reused.
 */
package dressing.cam.model;

import java.util.ArrayList;

public class DXF_Assembler {
	// the placeholders @WIDTH@ and @HIGH@ are replaced in assemble()
	private String output = "";
	ArrayList<String> enteties = new ArrayList<>();

	/**
	 * These defaults are printed unless setWidth or setHigh is called before assemble().
	 */
	double width = 2500;// mm
	double high = 1850;// mm

	public void setChuteDisk(final double chutedisk) {
		DXF_STATIC_VALUE.CHUTE_DISK = chutedisk;

	}

	public void setSCALEYValue(final float scaley) {

		DXF_STATIC_VALUE.Y_SCALE_VALUE = scaley;
	}

	/**
	 * @return the width
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(final double width) {
		this.width = width;
	}

	/**
	 * @return the high
	 */
	public double getHigh() {
		return high;
	}

	/**
	 * @param high the high to set
	 */
	public void setHigh(final double high) {
		this.high = high;
	}

	public void assemble() {
		// Value 3 and any unknown value both use template 3. Templates 1 and 2 add VIEWPORT_VIEW
		// after ENTITY_START, template 0 adds no viewport, and template 3 writes no ENTITY_START.
		if (DXF_STATIC_VALUE.TEMPLATE == 0)
			AssammbleTemp0();
		else if (DXF_STATIC_VALUE.TEMPLATE == 1)
			AssammbleTemp1();
		else if (DXF_STATIC_VALUE.TEMPLATE == 2)
			AssammbleTemp2();
		else if (DXF_STATIC_VALUE.TEMPLATE == 3)
			AssammbleTemp3();
		else
			AssammbleTemp3();

		// Runs after the whole text is built, so placeholders inside entity strings are also
		// filled. A width of 2500 is written as 2500.0.
		output = output.replace("@WIDTH@", "" + width);
		output = output.replace("@HIGH@", "" + high);
	}

	private void AssammbleTemp0() {
		output += DXF_STATIC_VALUE.HEADER_TEMPLATE0;
		// With no entities, only the header is output, without the closing section.
		if (!enteties.isEmpty()) {
			output += DXF_STATIC_VALUE.ENTITY_START;
			for (final String s : enteties) {
				output += s;
			}
			output += DXF_STATIC_VALUE.ENTITY_AND_FILE_END;
		}
	}

	private void AssammbleTemp1() {
		output += DXF_STATIC_VALUE.HEADER_TEMPLATE1;
		if (!enteties.isEmpty()) {
			output += DXF_STATIC_VALUE.ENTITY_START;
			// add the view port
			output += DXF_STATIC_VALUE.VIEWPORT_VIEW;
			for (final String s : enteties) {
				output += s;
			}
			output += DXF_STATIC_VALUE.ENTITY_AND_FILE_END;
		}
	}

	private void AssammbleTemp2() {
		output += DXF_STATIC_VALUE.HEADER_TEMPLATE2;
		if (!enteties.isEmpty()) {
			output += DXF_STATIC_VALUE.ENTITY_START;
			// add the view port
			output += DXF_STATIC_VALUE.VIEWPORT_VIEW;
			for (final String s : enteties) {
				output += s;
			}
			output += DXF_STATIC_VALUE.ENTITY_AND_FILE_END;
		}
	}

	private void AssammbleTemp3() {

		output += DXF_STATIC_VALUE.HEADER_TEMPLATE3;
		if (!enteties.isEmpty()) {
			for (final String s : enteties) {
				output += s;
			}
			output += DXF_STATIC_VALUE.ENTITY_AND_FILE_END;
		}

	}

	public void addEntity(final String s) {
		// Null and empty strings are skipped, while duplicates are kept in order.
		if (s == null || s.isEmpty())
			return;
		enteties.add(s);
	}

	public String getOutput() {
		return output;
	}

	public void clear() {
		enteties.clear();
		output = "";

	}

}
