package jc.lib.java.lang.exceptions.notimplemented;

/**
 * Thrown by a switch over an enum when a constant has no case.
 */
public class JcXNotImplementedCaseException extends RuntimeException {
	private static final long serialVersionUID = -3519214755011528371L;

	public JcXNotImplementedCaseException(final Enum<?> pCase) {
		super("Case not implemented: " + pCase.getClass().getName() + "." + pCase.name());
	}
}
