package unnamed;

import android.os.Bundle;

/**
 * restoreState reads back what onSaveInstanceState wrote into the Bundle.
 */
public interface StateHolder {

    void restoreState(Bundle in);

    void onSaveInstanceState(Bundle out);
}
