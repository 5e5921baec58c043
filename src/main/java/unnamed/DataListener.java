package unnamed;

/**
 * The same callbacks as ConnectionListener, under the name some screens implement.
 */
public interface DataListener extends ConnectionListener
{
}
