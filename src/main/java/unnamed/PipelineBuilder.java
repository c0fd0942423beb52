/*
 * Preset that sets mode 1 and then appends three stages in order: IndexedStage(2), SimpleStage,
 * IndexedStage(1).
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class PipelineBuilder extends PipelineStage {

    public PipelineBuilder(){
        setMode(1);
        add(new IndexedStage(2)).add(new SimpleStage()).add(new IndexedStage(1));
    }

}
