package Guillotine;

import java.io.Serializable;

/**
 * Base of the operations (corner cuts, grooves) of a guillotine cutting tree.
 */
public class OperationTree implements Serializable {

	private static final long serialVersionUID = 1L;

	public OperationTree() {
	}

}
