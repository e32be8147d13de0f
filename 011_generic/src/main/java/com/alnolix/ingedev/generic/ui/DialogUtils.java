/*
 * Static helpers for building SWT dialog content and for reaching the workbench. Each create
 * method adds one widget or composite to a parent and gives it GridData, so they expect a parent
 * laid out with GridLayout. The FromNonUI methods wrap a dialog in a local Runnable, run it with
 * syncExec on the default display and return the answer the runnable stored, letting a background
 * thread block until the user replies. The workbench getters return null when no active window is
 * found.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DialogUtils {

	public static Composite createDefaultComposite(Composite parent, int nbColumns) {
		Composite composite= new Composite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= nbColumns;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());
		// VERTICAL_ALIGN_FILL with FILL_HORIZONTAL stretches across its cell but does not grab
		// spare height, unlike createFillBothComposite.
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL));
		return composite;
	}

	public static Composite createFillBothComposite(Composite parent, int nbColumns) {
		Composite composite= new Composite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= nbColumns;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());
		// FILL_BOTH lets the composite take spare width and height of the parent.
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		return composite;
	}

	public static void addSeparator(Composite parent) {
		Label separator= new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL );
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		// Grabbing excess width makes the line span the whole row even when no other column claims
		// the space.
		gridData.grabExcessHorizontalSpace= true;				
		separator.setLayoutData(gridData);
	}
	
	public static Text createText(Composite parent, String initialText){
		Text text = new Text(parent,SWT.SINGLE | SWT.BORDER );
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL ));
		// initialText must not be null, since SWT Text.setText rejects null.
		text.setText(initialText);
		return text;
	}
	
	public static Text createText(Composite parent){
		Text text = new Text(parent,SWT.SINGLE | SWT.BORDER );
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL ));
		return text;
	}
	public static Button createCheckBox(Composite parent, String label){
		Button button = new Button(parent,SWT.CHECK );
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL ));
		button.setText(label);
		return button;
	}

	public static Button createButton(Composite parent, String label, boolean horizontalFill){
		Button but = new Button(parent,SWT.NONE );
		// SWT.NONE is zero, so without horizontal fill the button gets default GridData and keeps
		// its preferred width.
		int style = (horizontalFill ? GridData.FILL_HORIZONTAL : SWT.NONE);
		but.setLayoutData(new GridData(style));
		but.setText(label);
		return but;
	}	
	public static Combo createCombo(Composite parent){
		// READ_ONLY limits the combo to its listed items; the user cannot type a value.
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return combo;
	}
	public static Group createGroup(Composite parent, int nbColumns,
			boolean verticalFill) {
		Group group = new Group(parent, SWT.NONE);

		group.setLayout(new GridLayout(nbColumns, false));
		// Only the verticalFill case lets the group grab extra height; otherwise it fills width
		// and the height of its row.
		int style = (verticalFill ? GridData.FILL_BOTH :
			GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL );
		group.setLayoutData(new GridData(style));
		return group;
	}
	
    public static void createVerticalSpacer(Composite comp, int colSpan) {
      Label label = new Label(comp, SWT.NONE);
      GridData gd = new GridData();
      // An empty label spanning colSpan columns takes a whole row, adding one line of vertical
      // space whose height follows the parent's font.
      gd.horizontalSpan = colSpan;
      label.setLayoutData(gd);    
      label.setFont(comp.getFont());
    }	
      
    /**
     * Returns what MessageDialog.open reports, normally the index of the pressed button within
     * dialogButtonLabels.
     */
    public static int displayMessageFromNonUI(final String dialogTitle, final Image dialogTitleImage, final String dialogMessage, final int dialogImageType,final String[] dialogButtonLabels, final int defaultIndex){
    	class AskQuestion implements Runnable {
    		private String _dialogTitle;
    		private Image _dialogTitleImage;
    		private String _dialogMessage;
    		private int _dialogImageType;
    		private String[] _dialogButtonLabels;
    		private int _defaultIndex;
    		private int returnValue;

    		public AskQuestion(String _dialogTitle, Image _dialogTitleImage,
					String _dialogMessage, int _dialogImageType,
					String[] _dialogButtonLabels, int _defaultIndex) {
				super();
				this._dialogTitle = _dialogTitle;
				this._dialogTitleImage = _dialogTitleImage;
				this._dialogMessage = _dialogMessage;
				this._dialogImageType = _dialogImageType;
				this._dialogButtonLabels = _dialogButtonLabels;
				this._defaultIndex = _defaultIndex;
			}

			public int getAnswer( ) {
    			return returnValue;
    		}

    		public void run( ) {
    			// The shell is looked up inside run because the workbench reports an active window
    			// only on the UI thread.
    			final MessageDialog dialog=new MessageDialog(
    					DialogUtils.getActiveWorkbenchShell(), _dialogTitle, _dialogTitleImage,
    					_dialogMessage, _dialogImageType, _dialogButtonLabels,
    					_defaultIndex);
				returnValue = dialog.open( );
    		}
    	}

    	AskQuestion question = new AskQuestion( dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex );
    	// syncExec blocks until run finishes, so returnValue is set before getAnswer reads it;
    	// called on the UI thread itself, the dialog simply runs there.
    	Display.getDefault( ).syncExec( question );
    	return question.getAnswer( );		
    }
      
    /**
     * Asks a yes/no question under a fixed title and returns true only when the user answers yes.
     */
    public static boolean askQuestionFromNonUI(final String message) {
    	class AskQuestion implements Runnable {
    		private String _message;
    		private boolean answer;

    		public AskQuestion(String message) {
    			super( );
    			this._message = message;
    		}

    		public boolean getAnswer( ) {
    			return answer;
    		}

    		public void run( ) {
    			answer = MessageDialog.openQuestion(
    					DialogUtils.getActiveWorkbenchShell( ),
    					"IngeDev",
    					_message );
    		}
    	}

    	AskQuestion question = new AskQuestion( message );
    	Display.getDefault( ).syncExec( question );
    	return question.getAnswer( );
    }
    
    /**
     * Returns the dialog built by MyMessageDialogWithToggle.openYesNoQuestion, after it closes,
     * rather than a plain answer; dialogStateSaver is passed on to it unchanged.
     */
    public static MyMessageDialogWithToggle openYesNoQuestionWithToggleFromNonUI(final String title, final String message,final String toggleMessage,final boolean toggleState,final MyMessageDialogWithToggle.IDialogStateSaver dialogStateSaver) {
	    	class AskQuestion implements Runnable {
	    		private String _title;
	    		private String _message;
	    		private String _toggleMessage;
	    		private boolean _toggleState;
	    		private MyMessageDialogWithToggle.IDialogStateSaver _dialogStateSaver;
	    		private MyMessageDialogWithToggle answer;
	    		
	    		public AskQuestion(String _title, String _message,
						String _toggleMessage, boolean _toggleState,
						MyMessageDialogWithToggle.IDialogStateSaver _dialogStateSaver) {
					super();
					this._title = _title;
					this._message = _message;
					this._toggleMessage = _toggleMessage;
					this._toggleState = _toggleState;
					this._dialogStateSaver = _dialogStateSaver;
				}
	
				public MyMessageDialogWithToggle getAnswer( ) {
					return answer;
				}

				public void run( ) {
					  answer = MyMessageDialogWithToggle.openYesNoQuestion(
							 DialogUtils.getActiveWorkbenchShell( ),
							 _title,
							 _message, _toggleMessage, _toggleState, _dialogStateSaver);
				}
			}
		  
		  AskQuestion question = new AskQuestion(title, message, toggleMessage, toggleState, dialogStateSaver);
    	  Display.getDefault( ).syncExec( question );
    	  return question.getAnswer( );
     }    	 
    
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
    	return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }
    
    /**
     * Null when there is no active window, for example when called off the UI thread.
     */
    public static IWorkbenchPage getActivePage() {
    	IWorkbenchWindow w= getActiveWorkbenchWindow();
    	if (w != null) {
    		return w.getActivePage();
    	}
    	return null;
    }
    
    /**
     * Null under the same conditions as getActivePage, so dialogs opened with this shell may get a
     * null parent.
     */
    public static Shell getActiveWorkbenchShell() {
    	IWorkbenchWindow window= getActiveWorkbenchWindow();
    	if (window != null) {
    		return window.getShell();
    	}
    	return null;
    }
    
    /**
     * Display.getCurrent is non-null only on a thread that owns a display, so a UI caller gets its
     * own display and any other thread falls back to the default one.
     */
    public static Display getStandardDisplay() {
  	  Display display = Display.getCurrent();
  	  if (display == null){
  		  display = Display.getDefault();
  	  }
  	return display;
    }
    
}
