/*
 * Registers a fixed set of nineteen configuration parameters in the shared list returned by
 * ModelProvider.getListParam(). Each entry pairs a name with a code written between @ signs and a
 * value kept as text. The method only appends; it never clears the list or checks what it already
 * holds.
 */
package utils;

import dressing.model.ModelProvider;
import dressing.model.Parameters;

public class ParametersProvider {

	/**
	 * Entries are added in the order written here. Calling the method a second time appends all
	 * nineteen again, so the list would then hold each code twice.
	 */
	public void fillparamList() {

		// debut creation des parametres
		Parameters param = new Parameters();
		param.setName("dosRainurePositionOffset");
		param.setCode("@usin.dosRainurePositionOffset@");
		// Values are strings even when numeric, such as 20 here, so any consumer must parse them
		// itself.
		param.setValue("20");
		ModelProvider.getListParam().add(param);

		// A new Parameters object is needed for each entry because the previous one is already in
		// the list; changing it through its setters would overwrite that stored entry.
		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@usin.porteJeu@");
		param.setValue("3");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		// Several entries reuse the name porteJeu while their codes stay distinct, so only the
		// code separates them.
		param.setName("porteJeu");
		param.setCode("@usin.dosRainureProf@");
		param.setValue("5");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@usin.jeuEtagereMobile@");
		param.setValue("1");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@usin.jeurainuredos@");
		// This value is decimal text, 1.8, so parsing it as an integer would fail.
		param.setValue("1.8");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@retrait.colissant@");
		param.setValue("120");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@retrait.sousevier@");
		param.setValue("60");
		ModelProvider.getListParam().add(param);

		// constantes de taille
		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@largeur.bande@");
		param.setValue("100");
		ModelProvider.getListParam().add(param);

		// epaisseurs communes
		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@ep.quatdixieme@");
		param.setValue("4");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("porteJeu");
		param.setCode("@ep.deuxmm@");
		param.setValue("2");
		ModelProvider.getListParam().add(param);

		// supports des caissons hauts et coulisses des blocs tiroirs
		param = new Parameters();
		// From here on, each name matches its code with the @usin. prefix and the closing @
		// removed.
		param.setName("supporthautwidth");
		param.setCode("@usin.supporthautwidth@");
		param.setValue("60");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("supporthautheight");
		param.setCode("@usin.supporthautheight@");
		param.setValue("60");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("supporthautprofondeur");
		param.setCode("@usin.supporthautprofondeur@");
		param.setValue("18");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirMetaBoxprof");
		param.setCode("@usin.SupportblocTiroirMetaBoxprof@");
		param.setValue("450");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirMetaBoxhRetrait");
		param.setCode("@usin.SupportblocTiroirMetaBoxhRetrait@");
		param.setValue("3");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirMetaBoxpRetrait");
		param.setCode("@usin.SupportblocTiroirMetaBoxpRetrait@");
		param.setValue("3");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirTendenBoxprof");
		param.setCode("@usin.SupportblocTiroirTendenBoxprof@");
		param.setValue("450");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirTendenBoxhRetrait");
		param.setCode("@usin.SupportblocTiroirTendenBoxhRetrait@");
		param.setValue("3");
		ModelProvider.getListParam().add(param);

		param = new Parameters();
		param.setName("SupportblocTiroirTendenBoxpRetrait");
		param.setCode("@usin.SupportblocTiroirTendenBoxpRetrait@");
		// The TendenBox entries mirror the three MetaBox ones; only pRetrait differs, with 10 here
		// against 3.
		param.setValue("10");
		ModelProvider.getListParam().add(param);
	}

}
