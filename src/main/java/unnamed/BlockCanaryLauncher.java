package unnamed;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * Entry to BlockCanary: install(...).start() begins watching the main looper for blocks.
 */
public class BlockCanaryLauncher {

    public static BlockCanary install(Context context, BlockCanaryContext blockCanaryContext) {
        return BlockCanary.install(context, blockCanaryContext);
    }
}
