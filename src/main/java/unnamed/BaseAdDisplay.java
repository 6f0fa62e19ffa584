package unnamed;

/**
 * Holder of one loaded ad and the network configuration it was loaded with.
 */
public class BaseAdDisplay {
    public Object config;
    public Object ad;

    public Object getAd() {
        return ad;
    }
}
