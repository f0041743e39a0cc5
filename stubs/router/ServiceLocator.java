// Stand-in for the router front under its obfuscated name router.ServiceLocator: the generated
// Autowired injectors and a few screens reach ARouter through it; every call goes to ARouter.
package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /** The provider registered for the service type, or null. */
    public <T> T get(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return get(service);
    }

    public <T> T navigation(Class<? extends T> service) {
        return get(service);
    }
}
