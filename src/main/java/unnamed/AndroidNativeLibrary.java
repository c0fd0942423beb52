package unnamed;

import android.os.Build;

public final class AndroidNativeLibrary
  implements com.igexin.a.e
{
  @Override
  public void a(String libraryName)
  {
    System.loadLibrary(libraryName);
  }

  // supported ABIs from API 21 on, else the single legacy CPU ABI
  @Override
  public String[] a()
  {
    if ((Build.VERSION.SDK_INT >= 21) && (Build.SUPPORTED_ABIS.length > 0))
    {
      String[] supportedAbis = Build.SUPPORTED_ABIS;
      return supportedAbis;
    }
    return new String[] { Build.CPU_ABI };
  }

  @Override
  public void b(String path)
  {
    System.load(path);
  }

  @Override
  public String c(String libraryName)
  {
    if ((libraryName.startsWith("lib")) && (libraryName.endsWith(".so")))
      return libraryName;
    return System.mapLibraryName(libraryName);
  }

  // strips the "lib" prefix and ".so" suffix
  @Override
  public String d(String fileName)
  {
    return fileName.substring(3, fileName.length() - 3);
  }
}
