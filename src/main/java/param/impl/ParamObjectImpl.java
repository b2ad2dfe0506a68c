package param.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Base of the definitions model's objects: their values are kept by EMF under the features of their EClass. */
public abstract class ParamObjectImpl extends MinimalEObjectImpl.Container.Dynamic {

	protected ParamObjectImpl() {
		eSetClass(ParamPackageImpl.eINSTANCE.getEClass(getClass().getSimpleName().replace("Impl", "")));
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
