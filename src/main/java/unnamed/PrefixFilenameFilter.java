/*
 * Accepts directory entries whose name starts with the stored prefix, ignoring the directory
 * argument.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilenameFilter
  implements FilenameFilter
{
  final com.igexin.a.h owner;
  final String prefix;

  public PrefixFilenameFilter(com.igexin.a.h owner, String prefix)
  {
    this.owner = owner;
    this.prefix = prefix;
  }

  @Override
  public boolean accept(File dir, String name)
  {
    // The comparison is case-sensitive, and an empty prefix accepts every name.
    return name.startsWith(this.prefix);
  }
}
