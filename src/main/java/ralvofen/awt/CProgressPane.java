/*
 * Panel hosted in a CWindow that shows either a timed notice or the progress of a background task.
 * One factory builds a notice whose progress is elapsed milliseconds; the other starts the
 * caller's Runnable on its own thread and polls its CProgressGetter. In both cases run, on another
 * thread, polls the getter once per refreshMilliSeconds, updates percentage and elapsed and
 * remaining time, and disposes the window when the done count reaches the total or the task is
 * cancelled. For real tasks it also pauses and asks the user when free heap runs low, and closing
 * the window asks whether to cancel.
 */
package ralvofen.awt;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;

import ralvofen.image.CImageFiles;
import ralvofen.util.CDate;
import ralvofen.util.CSystem;

public class CProgressPane
	extends
				JPanel
	implements
				Runnable
			,
				CWindow.CWindowActionListener
	{

	public static final int IMG_OK = 1;
	public static final int IMG_WARNING = 2;
	public static final int IMG_ERROR = 3;
	public static final int IMG_INFO = 4;

	/**
	 * Notice duration in milliseconds used when the caller passes zero or less.
	 */
	private static final long TIME_WININFO = 1800;

	/**
	 * Polled by run: getProgressActionsDone is compared against the total passed to createWin;
	 * pause and stop are called from the polling thread and from window-close handling.
	 */
	public interface CProgressGetter {
		public int getProgressActionsDone();
		public void doProgressPause( boolean inIsPause );
		public void doProgressStop();
	}
	
	/**
	 * Reports elapsed milliseconds as actions done, and its total is the duration, so the polling
	 * loop ends once the duration has passed; pausing and stopping do nothing.
	 */
	class CProgressTimeFixed implements CProgressGetter {
		long timeStart, timeEnd;	
		CProgressTimeFixed( long inDuration ) {
			timeStart = CSystem.getCurrentTimeMillis();
			timeEnd = timeStart + inDuration;
		}
		public int getProgressActionsDone() {
			long auxDone = CSystem.getCurrentTimeMillis() - timeStart;
			return (int) auxDone;
		}
		public void doProgressPause( boolean inIsPause ) {}
		public void doProgressStop() {}
	}

	private CProgressGetter dataGetter;

	private String dataWhat = "";
	private int dataActionsTotal;
	/**
	 * Starts at -1 so the first polled value always differs and fills the progress label.
	 */
	private int dataActionsDone;

	/**
	 * Volatile because doClose can set it from the window's callback while run reads it on the
	 * polling thread.
	 */
	private volatile boolean dataIsCancelled = false;

	private long refreshMilliSeconds = 1000; 
	
	private JLabel labInfo = new JLabel();
	private JLabel labProgress = new JLabel();
	private JLabel labDuration = new JLabel();

	/**
	 * The explicit paint draws the panel at once, before the polling thread starts.
	 */
	public static void createWin(
		Component inParent, int inImg, String inText, long inDuration ) {
			CProgressPane auxPan =
				new CProgressPane( inImg, inText, (inDuration > 0) ? inDuration : TIME_WININFO );
			CWindow auxWin =
				CWindow.createWin( inParent, auxPan, null, 1, false );
			auxWin.setVisible( true );
			auxPan.paint( auxPan.getGraphics() );
			String auxName = auxPan.getClass().toString();
			Thread auxThread = new Thread( auxPan, auxName );
			auxThread.start();
	}
	
	/**
	 * A total of zero returns before any window or thread, which also keeps the percentage
	 * division from dividing by zero; the task thread starts before the polling thread.
	 */
	public static void createWin(
		Component inParent, Runnable inRunnable, CProgressGetter inGetter, String inWhat, int inNumActionsTotal ) {
			if ( inNumActionsTotal == 0)
				return;	
			CProgressPane auxPan =
				new CProgressPane( inGetter, inWhat, inNumActionsTotal );
			CWindow auxWin =
				CWindow.createWin( inParent, auxPan, auxPan, 3, false );
			auxWin.setVisible( true );
			auxPan.paint( auxPan.getGraphics() );
			String auxName = inRunnable.getClass().toString();
			Thread auxThread = new Thread( inRunnable, auxName );
			auxThread.start();
			auxName = auxPan.getClass().toString();
			auxThread = new Thread( auxPan, auxName );
			auxThread.start();
			auxWin.setModal( true );
	}
	
	/**
	 * The duration, cast to int, is the action total; an unknown image code leaves the label
	 * without an icon.
	 */
	private CProgressPane( int inImg, String inInfo, long inDuration ) {
		this.dataGetter = new CProgressTimeFixed( inDuration );
		this.dataActionsDone = -1;
		this.dataActionsTotal = (int) inDuration;
		this.labInfo.setText( inInfo );
		ImageIcon auxImg = null;
		switch( inImg ) {
			case IMG_OK:
				auxImg = CImageFiles.checkValid;
				break;
			case IMG_WARNING:
				auxImg = CImageFiles.checkWarning;
				break;
			case IMG_ERROR:
				auxImg = CImageFiles.checkWrong;
				break;
			case IMG_INFO:
				auxImg = CImageFiles.menu_info;
				break;
			default:
				break;
		}
		this.labInfo.setIcon( auxImg );
		this.labProgress.setVisible( false );
		this.labDuration.setVisible( false );
		setLanguage();
		initLayout();
	}
	
	private CProgressPane(CProgressGetter inGetter, String inWhat, int inNumActionsTotal) {
		this.dataGetter = inGetter;
		this.dataWhat = " " + inWhat;
		this.dataActionsDone = -1;
		this.dataActionsTotal = inNumActionsTotal;
		this.labInfo.setVisible( false );
		setLanguage();
		initLayout();
	}

	public void run() {
		try {
			// The low-memory prompt applies only to real tasks and fires at most once, since the
			// flag is cleared when it triggers.
			boolean auxWarningMemory = !( this.dataGetter instanceof CProgressTimeFixed ); 
			long auxStart = CSystem.getCurrentTimeMillis();
			int auxDone = 0;
			int auxPercDone = 0;
			int auxGarbageCaller = 0;
			System.gc();
			while (auxDone < this.dataActionsTotal && !this.dataIsCancelled) {
				// Garbage collection runs at the start and then on every fifth pass of the loop.
				if ( ++ auxGarbageCaller >= 5 ) {
					auxGarbageCaller = 0;
					System.gc();
				}
				// Threshold is 3,000,000 bytes of free space in the current heap as reported by
				// freeMemory.
				if ( auxWarningMemory && Runtime.getRuntime().freeMemory() < 3000000 ) {
					this.dataGetter.doProgressPause( true );
					auxWarningMemory = false;
					long auxMemoryKB = Runtime.getRuntime().freeMemory() / 1024;
					System.gc();
					int auxRes = COptionPane.showConfirm( this,
							CLang.warning + ":\n"
							+ "   - " + CLang.memoryAvailable + ": " + auxMemoryKB + " KB" + '\n'
							+ CLang.errorSolution + ":\n"
							+ "   - " + CLang.max + ": " + this.dataActionsDone + this.dataWhat + '\n'
							+ this.labProgress.getText()
							+ '\n'
							+ CLang.actionAskCancel
							,
							JOptionPane.YES_NO_OPTION );
					// 0 is YES_OPTION, meaning the user chose to cancel: the task is stopped and
					// the window closed; any other answer resumes it.
					if ( auxRes == 0 ) {
						doClose( false, true );
						return;
					}
					this.dataGetter.doProgressPause( false );
				}
				this.labInfo.repaint( 0 );
				// Sleeping before reading means the loop condition always sees the count from the
				// previous pass.
				Thread.sleep( this.refreshMilliSeconds );
				auxDone = this.dataGetter.getProgressActionsDone();
				if ( (auxDone) != this.dataActionsDone ) {
					this.dataActionsDone = auxDone;
					// Integer division: 37 done of 200 gives 3700 / 200 = 18 percent.
					auxPercDone = (int) (100 * this.dataActionsDone / this.dataActionsTotal );
					String auxStr = CLang.progressDone + ": " + auxPercDone + "%"
						+ CLang.getPar(
							CLang.getXY( CLang.xOFy, String.valueOf( this.dataActionsDone ), String.valueOf( this.dataActionsTotal ) ) + this.dataWhat
						, false );
					this.labProgress.setText( auxStr );
					this.labProgress.repaint( 0 );
				}
				long auxDuration = CSystem.getCurrentTimeMillis() - auxStart;
				// Remaining time extrapolates the average rate: 50 of 200 done after 10,000 ms
				// gives 150 * 10,000 / 50 = 30,000 ms; with nothing done it shows zero instead of
				// dividing by zero.
				String auxStr =
					( this.dataActionsDone == 0 )
						?
						CDate.toStringDuration( 0, true, false, false )
						:
						CDate.toStringDuration(
								(this.dataActionsTotal - this.dataActionsDone) * auxDuration / this.dataActionsDone
								,
								true, false, false );
				auxStr = CEvalLang.date_duration + ": " + CDate.toStringDuration( auxDuration, true, false, false )
						 + CLang.getPar( CEvalLang.date_remaining + ": " + auxStr, false );
				this.labDuration.setText( auxStr );
			}
			// Both normal completion and any exception, including an interrupted sleep, close the
			// window without asking or cancelling.
			doClose( false, false);
		} catch ( Exception e ) {
			doClose( false, false);
		}
	}

	/**
	 * The task stays paused while the question is open; without a question auxRes stays 0, so the
	 * window is disposed, and the task is resumed at the end in every case.
	 */
	private void doClose( boolean inAskUser, boolean inTryCancelActions ) {
		this.dataGetter.doProgressPause( true );
		int auxRes = 0;
		if ( inAskUser )
			auxRes = COptionPane.showConfirm( this, CLang.actionAskCancel, JOptionPane.YES_NO_OPTION );
		if ( auxRes == 0 ) {
			if ( inTryCancelActions ) {
				this.dataIsCancelled = true;
				this.dataGetter.doProgressStop();
			}
			CWindow.disposeIfMainPane( this );
		}
		this.dataGetter.doProgressPause( false );
	}

	/**
	 * Only close events act; they ask the user and cancel the task on a yes answer.
	 */
	public void actionCWindow( boolean inApply, boolean inClose ) {
		if ( inClose )
			doClose( true, true );
	}
	
	/**
	 * The title is the info text for notices and the progress text for tasks; 12 spaces plus six
	 * more copies gives 84 spaces, an initial preferred width for both labels.
	 */
	private void setLanguage() {
		setName( ( this.dataGetter instanceof CProgressTimeFixed ) ? CLang.info : CLang.progress );
		CWindow.setLanguageIfMainPane( this );
		String auxStr = "            ";
		auxStr += auxStr + auxStr + auxStr + auxStr + auxStr + auxStr;
		this.labProgress.setText( auxStr );
		this.labDuration.setText( auxStr );
	}
	
	private void initLayout() {
		setLayout( new BorderLayout() );
		setBorder( CAwtUtil.BORDER_EMPTY10 );
		add( this.labInfo, BorderLayout.NORTH );
		add( this.labProgress, BorderLayout.CENTER );
		add( this.labDuration, BorderLayout.SOUTH );
	}
	
}
