/*
 * Supplies crash extra info from ControllerTracker: the current controller under _controller and
 * the controllers string under _controllers.
 */
package app.ha.crash;

import java.util.HashMap;
import java.util.Map;

public class CrashControllerInfo implements CrashInfoProvider{
    public final String controllerKey = "_controller";
    public final String controllersKey = "_controllers";


    @Override
    public Map<String, Object> getExtraInfo(Thread thread, Throwable throwable) {
        String controller = app.ha.controller.ControllerTracker.getInstance().getCurrentController();
        String controllers = app.ha.controller.ControllerTracker.getInstance().getControllers();
        // Each key is added only when its value is non-null, so with nothing tracked the map is
        // empty, never null.
        Map<String, Object> map = new HashMap();
        if(null != controller)
            map.put(controllerKey,controller);
        if(null != controllers)
            map.put(controllersKey,controllers);
        return map;
    }
}
