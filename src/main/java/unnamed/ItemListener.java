package unnamed;

/**
 * Listens to the items of a list.
 */
public interface ItemListener {
}
