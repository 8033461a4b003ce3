import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ralvofen.text.rtf.CEditRtfPane;

/** Puts the library's RTF editor pane in a frame. Run: java -cp target/bin/termograf.jar examples/RtfEditor.java */
public class RtfEditor {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame auxFrame = new JFrame("CEditRtfPane");
			auxFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			auxFrame.getContentPane().add(new CEditRtfPane(null));
			auxFrame.setSize(800, 500);
			auxFrame.setLocationRelativeTo(null);
			auxFrame.setVisible(true);
		});
	}

}
