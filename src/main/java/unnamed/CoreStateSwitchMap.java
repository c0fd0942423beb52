/*
 * Lookup tables that turn the ordinal of each listed constant of c_2 and d_2 into a fixed case
 * number, so a switch can branch on numbers that do not depend on declaration order.
 */
package unnamed;

import com.igexin.push.core.c_2;
import com.igexin.push.core.d_2;

public class CoreStateSwitchMap {
	/**
	 * Sized from the array that c_2.a() returns; slots not assigned below stay 0, which matches no
	 * case.
	 */
	public static final int[] $SwitchMap$com$igexin$push$core$c_2 = new int[c_2.a().length];
	public static final int[] $SwitchMap$com$igexin$push$core$d_2;

	static {
		// Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
		// leaves only its slot at 0; for example, without analyze, start still maps to 1 and stop
		// to 3.
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.start.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.analyze.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.stop.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.retire.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.determine.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.connectASNL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$c_2[c_2.check.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		// Built after the c_2 table in the same static block; the listed d_2 constants map to 1
		// through 4.
		$SwitchMap$com$igexin$push$core$d_2 = new int[d_2.a().length];
		try {
			$SwitchMap$com$igexin$push$core$d_2[d_2.init.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$d_2[d_2.prepare.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$d_2[d_2.active.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$igexin$push$core$d_2[d_2.passive.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
