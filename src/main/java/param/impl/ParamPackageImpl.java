/*
 * Builds the EMF metamodel once, when the class loads, and every ParamObjectImpl binds to it. The
 * steps are a UUID data type, then one EClass per CLASSES row, then the features of every row. Its
 * ParamFactoryImpl makes the XImpl objects EMF needs.
 */
package param.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The EPackage of the definitions model ("param"), built when the class loads with EcoreFactory in place of the
 * genmodel's generated one. Each class is listed with its features: "name" is a String attribute, "name:boolean",
 * "name:int", "name:UUID" typed attributes, "name:Type" a contained object, "name:Type*" a contained list,
 * "name:&Type" a reference to an object held elsewhere in the library.
 */
public class ParamPackageImpl extends EPackageImpl {
	/**
	 * The package is identified by this namespace URI, given both to the EPackageImpl constructor
	 * and to setNsURI.
	 */
	public static final String eNS_URI = "http://dressing/param";

	/**
	 * Entry 0 of each row is the class name, which ParamObjectImpl and ParamFactoryImpl tie to
	 * param.impl.<name>Impl. Row order does not matter, since all classes are registered before
	 * any feature is read.
	 */
	private static final String[][] CLASSES = {
			{ "ModelRoot", "classes:DesignClasses", "categorie:TypeDefCategorie", "materialType:MaterialTypes" },
			{ "DesignClasses", "designClasse:DesignClasse*" },
			{ "TypeDefCategorie", "typedef:TypeDef*" },
			{ "MaterialTypes", "materialTypes:MaterialType*" },
			{ "DesignClasse", "name", "categorie:MechanicDesignGroup*" },
			{ "MechanicDesignGroup", "name", "mechanicdesign:MechanicDesign*" },
			{ "MechanicDesign", "modelId:UUID", "name", "designCaissonType", "publicparam:MechanicPublicParam*",
					"privateparam:MechanicPrivateParam*", "equation:Equation*", "element:MechanicDesignElment*" },
			{ "MechanicDesignElment", "name", "piecetype", "equation:Equation*", "facadeType:&TypeDefElement",
					"facadeTypeFree:boolean", "usinagetrou:UsinageTrou*" },
			{ "MechanicPublicParam", "key", "defaultvalue", "typedef:&TypeDef", "typedefelement:&TypeDefElement" },
			{ "MechanicPrivateParam", "key", "value", "typedef:&TypeDef", "typedefelement:&TypeDefElement" },
			{ "Equation", "key", "expression", "condtionalequation:CondtionalEquation*" },
			{ "CondtionalEquation", "whenexpression", "expression" },
			{ "UsinageTrou", "direction", "x", "y", "z", "diameter", "profondeur", "oppositeProfondeur",
					"oppositeDiameter", "equation:Equation*" },
			{ "Rainure", "equation:Equation*" },
			{ "Cavity", "equation:Equation*" },
			{ "TypeDef", "key", "elements:TypeDefElement*" },
			{ "TypeDefElement", "key", "name" },
			{ "MaterialType", "name" },
			{ "Material", "material:&MaterialType", "texture" },
			{ "AccessoireInstance", "accessoire:Accessoire", "nombreFix:int" },
			{ "Accessoire", "modelId:UUID", "name", "quincailleries:Quincailleries" },
			{ "Quincailleries", "quincailleries:QuincaillerieInstance*" },
			{ "QuincaillerieInstance", "quincaillerie:Quincaillerie", "name", "nombreFix:int" },
			{ "Quincaillerie", "modelId:UUID" } };

	/**
	 * Static fields initialise in text order. Declared after CLASSES, this constructor sees the
	 * array filled; placed above it, CLASSES would still be null here.
	 */
	public static final ParamPackageImpl eINSTANCE = new ParamPackageImpl();

	private ParamPackageImpl() {
		super(eNS_URI, new ParamFactoryImpl());
		setName("param");
		setNsPrefix("param");
		setNsURI(eNS_URI);
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		// Maps spec type names to classifiers. "String" is never put, so a plain name looks up
		// null and falls to the attribute branch.
		Map<String, EClassifier> types = new HashMap<>();
		EcorePackage ecorePackage = EcorePackage.eINSTANCE;
		types.put("boolean", ecorePackage.getEBoolean());
		types.put("int", ecorePackage.getEInt());
		// The UUID data type carries instance class UUID, which ParamFactoryImpl tests for when
		// converting values to and from text.
		EDataType uuid = ecore.createEDataType();
		uuid.setName("UUID");
		uuid.setInstanceClass(UUID.class);
		getEClassifiers().add(uuid);
		types.put("UUID", uuid);
		// First pass: every EClass is registered before any feature, so a feature can name a class
		// listed later, as ModelRoot's "classes:DesignClasses" does.
		for (String[] spec : CLASSES) {
			EClass eClass = ecore.createEClass();
			eClass.setName(spec[0]);
			eClass.setInstanceClassName("param." + spec[0]);
			getEClassifiers().add(eClass);
			types.put(spec[0], eClass);
		}
		for (String[] spec : CLASSES) {
			for (int i = 1; i < spec.length; i++) {
				// "facadeType:&TypeDefElement" splits into "facadeType" and "&TypeDefElement",
				// giving type "TypeDefElement". A plain "name" gives one part and type "String".
				String[] parts = spec[i].split(":");
				String type = parts.length == 1 ? "String" : parts[1].replace("*", "").replace("&", "");
				EStructuralFeature feature;
				// Only a name that is a registered EClass becomes a reference. "boolean", "int",
				// "UUID" and "String" are not EClasses, so they become attributes.
				if (types.get(type) instanceof EClass) {
					EReference reference = ecore.createEReference();
					// parts[1] exists here because one-part specs never reach this branch. A
					// leading "&" makes a plain cross-reference; anything else is containment.
					reference.setContainment(!parts[1].startsWith("&"));
					reference.setResolveProxies(false);
					feature = reference;
				} else {
					EAttribute attribute = ecore.createEAttribute();
					feature = attribute;
				}
				feature.setName(parts[0]);
				feature.setEType(parts.length == 1 ? ecorePackage.getEString() : types.get(type));
				// A trailing "*" sets upper bound -1 (unbounded, a list); otherwise the feature is
				// single-valued. For example, "usinagetrou:UsinageTrou*" gives a list.
				feature.setUpperBound(spec[i].endsWith("*") ? -1 : 1);
				((EClass) types.get(spec[0])).getEStructuralFeatures().add(feature);
			}
		}
	}

	/**
	 * Gives null for an unknown name, and a ClassCastException for a data type name such as
	 * "UUID".
	 */
	public EClass getEClass(String name) {
		return (EClass) getEClassifier(name);
	}

	/**
	 * An unknown class name throws NullPointerException here. An unknown feature name gives null.
	 */
	public EStructuralFeature getFeature(String className, String featureName) {
		return getEClass(className).getEStructuralFeature(featureName);
	}
}
