/*
 * Task whose a() hook overwrites init.pid in the files directory of g.f_2 with the bytes of g.r,
 * each XORed with the byte of g.ae at the same index.
 */
package unnamed;

import com.igexin.push.core.g;
import com.igexin.push.f.a_2;

import java.io.File;
import java.io.FileOutputStream;

public final class PidFileWriter extends a_2 {
	@Override
	protected void a() {
		// The outer catch takes any Throwable, including a failure while building the path, so
		// nothing escapes a().
		try {
			final String filename = g.f_2.getFilesDir().getPath() + "/init.pid";
			FileOutputStream fos = null;
			try {
				File file = new File(filename);
				// Only a file that already exists is rewritten; a missing file is not created.
				if (file.exists()) {
					String pid = g.r;
					byte[] buff = pid.getBytes();
					// g.ae must be at least as long as the byte array, or indexing throws and the
					// inner catch logs it.
					for (int i = 0; i < buff.length; i++) {
						buff[i] = (byte) (buff[i] ^ g.ae[i]);
					}
					fos = new FileOutputStream(filename);
					fos.write(buff);
				}
			} catch (Exception e) {
				com.igexin.b.a.c.a.b("FileUtils|" + e.toString());
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
		} catch (Throwable throwable) {

		}
	}
}
