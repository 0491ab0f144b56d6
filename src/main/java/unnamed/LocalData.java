package unnamed;

/**
 * Marks an item that comes from the local database rather than from the network.
 */
public interface LocalData {
}
