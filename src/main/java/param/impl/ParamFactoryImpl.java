/*
 * EMF calls this factory for the param package. It builds an object of each EClass X by reflection
 * as param.impl.XImpl, and it reads and writes UUID attributes as text.
 */
package param.impl;

import java.util.UUID;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the objects of the definitions model, each EClass X as a param.impl.XImpl (for EcoreUtil.copy and XMI). */
public class ParamFactoryImpl extends EFactoryImpl {

	@Override
	public EObject create(EClass eClass) {
		try {
			// For EClass "Equation" this loads param.impl.EquationImpl through its no-argument
			// constructor. A missing class or an inaccessible constructor becomes an
			// IllegalArgumentException.
			return (EObject) Class.forName("param.impl." + eClass.getName() + "Impl").getDeclaredConstructor()
					.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		// UUID.fromString parses the canonical hyphenated form and throws IllegalArgumentException
		// on other text. Every other data type is left to EFactoryImpl.
		if (eDataType.getInstanceClass() == UUID.class)
			return value == null ? null : UUID.fromString(value);
		return super.createFromString(eDataType, value);
	}

	@Override
	public String convertToString(EDataType eDataType, Object value) {
		if (eDataType.getInstanceClass() == UUID.class)
			return value == null ? null : value.toString();
		return super.convertToString(eDataType, value);
	}
}
