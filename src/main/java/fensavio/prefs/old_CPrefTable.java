/*
 * Reads a stored table-preferences block and keeps none of its values, leaving the stream
 * positioned after it. It reads a version int first. Version 4400 stores the graph entries as
 * ints, which are turned into strings, and version 4401 stores them as UTF strings. Both read two
 * CEst, two CProc and a closing version int, and checkVersion receives both versions.
 */
package fensavio.prefs;

import dalralia.CEst;
import dalralia.CProc;

import ralvofen.file.CFileObjectInputStream;

public class old_CPrefTable {

	/**
	 * The private constructor leaves the static streamRead as the only entry point.
	 */
	private old_CPrefTable() {} //para sustituir por static

	public static void streamRead(CFileObjectInputStream inStream) throws Exception {
		int auxVersion = -1;
		CEst showTablaEst1 = new CEst();
		CEst showTablaEst2 = new CEst();
		CProc showTablaProc = new CProc();
		CProc showTablaCicl = new CProc();
		final int SIZE = 4;
		String showTablaGraf1[] = new String[SIZE];
		String showTablaGraf2[] = new String[SIZE];

		auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		switch (auxVersion) {
			case 4400 : {
					showTablaEst1.streamRead(inStream);
					showTablaEst1.oldBoolean2valores();
					showTablaEst2.streamRead(inStream);
					showTablaEst2.oldBoolean2valores();
					showTablaProc.streamRead(inStream);
					showTablaCicl.streamRead(inStream);
					int i;
					// Each table holds SIZE entries, so 4400 reads 2 × 4 ints here and 4401 reads
					// 2 × 4 UTF strings.
					for (i=0; i<SIZE; i++) {
						showTablaGraf1[i] = String.valueOf(inStream.readInt());
					}
					for (i=0; i<SIZE; i++) {
						showTablaGraf2[i] = String.valueOf(inStream.readInt());
					}
				//(standard)
					auxVersion2 = inStream.readInt();
				break;
			}
			case 4401 : {
					showTablaEst1.streamRead(inStream);
					showTablaEst1.oldBoolean2valores();
					showTablaEst2.streamRead(inStream);
					showTablaEst2.oldBoolean2valores();
					showTablaProc.streamRead(inStream);
					showTablaCicl.streamRead(inStream);
					int i;
					for (i=0; i<SIZE; i++) {
						showTablaGraf1[i] = inStream.readUTF();
					}
					for (i=0; i<SIZE; i++) {
						showTablaGraf2[i] = inStream.readUTF();
					}
				//(standard)
					auxVersion2 = inStream.readInt();
				break;
			}
			default : {
				// For an unknown version nothing more is read, and checkVersion receives -1 as the
				// second version.
				auxVersion2 = -1;
			}
		}
		// Everything read stays in locals, so the call's only effects are moving the stream and
		// running the version check.
		inStream.checkVersion(old_CPrefTable.class, auxVersion, auxVersion2, -1);
	}

}
