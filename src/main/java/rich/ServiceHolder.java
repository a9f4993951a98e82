package rich;

/**
 * Holds the OperatorInfo in use, so it can be released from anywhere.
 */
public class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();

    public OperatorInfo operatorInfo;

    public static ServiceHolder getInstance() {
        return instance;
    }
}
