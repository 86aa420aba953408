/*
 * Supplies the ControllerTracker controllers string as watch data under _controller_path. The
 * event callback does nothing, and filterData returns null.
 */
package app.ha.watch;

import java.util.HashMap;
import java.util.Map;

public class WatchControllerInfo implements WatchDataProvider {

    @Override
    public Map<String, String> getControllerPaths() {
        String controller = app.ha.controller.ControllerTracker.getInstance().getControllers();
        Map<String, String> map = new HashMap();
        try{
            // A missing path becomes "-", so the map always holds exactly one entry.
            if(controller!=null){
                map.put("_controller_path",controller);
            }else{
                map.put("_controller_path","-");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return map;
    }

    @Override
    public void onWatchEvent(Map<String, Object> event) {

    }

    @Override
    public Map<String, String> filterData(Map<String, Object> event) {
        return null;
    }

}
