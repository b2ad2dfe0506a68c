package update;

/**
 * Exception class for Update Module
 *
 */
public class UpdatorException extends Exception {

}
