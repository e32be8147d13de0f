/*
 * Runs a modal dialog that edits one exported function: a prototype field, a C/C++ language
 * checkbox and an index field. create fills the fields from the given ExportedFunction, and the
 * modify listener keeps OK enabled only while the prototype is non-empty and the index parses as a
 * positive decimal. On OK the prototype is normalised, prefixed with an include of the
 * sub-project's "UserExports.h" header and handed to CParser or CppParser. The parsed function
 * then replaces the stored one and is checked for a reserved vararg name and for duplicates among
 * the other rows of the table viewer. The dialog closes only when every check passes; otherwise an
 * error dialog is shown and the dialog stays open.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunctionParam;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.cparser.CppParser;
import com.alnolix.ingedev.internal.core.cparser.LanguageParser;
import com.alnolix.ingedev.ui.TableItemViewer;

import java.util.StringTokenizer;

import org.eclipse.cdt.core.parser.Keywords;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ExportedFunctionDialog extends Dialog {
	
	/**
	 * Decides whether the C++ checkbox can be toggled at all; when it is false, the language comes
	 * only from the initial function.
	 */
	private boolean			cppFctSupported;
	/**
	 * When false, the index field is disabled and has no modify listener, so its value is the one
	 * set in create.
	 */
	private boolean 		editableIndex;
	
	private String 			subProjectName;
	private IProject		project;
	
	/**
	 * Supplies the other exported functions that the duplicate check compares against.
	 */
	private TableItemViewer	tableViewer;
	private Text 			prototypeText;
	private Text 			indexText;
	private Button 			cppLanguageButton;
	
	/**
	 * Holds the function passed in and is replaced by the parsed result inside okPressed.
	 */
	private ExportedFunction expFct;

	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			validatePage();
		}
	};

	public ExportedFunctionDialog(Shell parentShell, TableItemViewer tableViewer, ExportedFunction expFct, boolean editableIndex, boolean cppFctSupported, String subProjectName, IProject project) {
		super(parentShell);

		this.editableIndex = editableIndex;
		this.cppFctSupported = cppFctSupported;
		this.tableViewer = tableViewer;
		this.expFct = expFct;
		this.subProjectName = subProjectName;
		this.project = project;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Main layout of the dialog
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		
		Composite topComposite = DialogUtils.createDefaultComposite(mainComposite, 1);
		
		new Label(topComposite, SWT.NONE).setText("User-defined types must be put in file '" + subProjectName + "UserExports"  + ".h(pp)'.");
		
		Composite bottomComposite = DialogUtils.createDefaultComposite(mainComposite, 1);

		new Label(bottomComposite, SWT.NONE).setText("Function prototype (e.g. 'int myFunction(int a, char b)'):");
		
		prototypeText = DialogUtils.createText(bottomComposite);
		prototypeText.addModifyListener(modifyListener);
		
		cppLanguageButton = DialogUtils.createCheckBox(bottomComposite, "C++ function prototype");
		cppLanguageButton.setToolTipText("Check this box if the function prototype is a C++ prototype (unchecked = C prototype)");
		cppLanguageButton.setEnabled(cppFctSupported);

		new Label(bottomComposite, SWT.NONE).setText("Function index:");
		
		indexText = DialogUtils.createText(bottomComposite);
		if (editableIndex) {
			indexText.addModifyListener(modifyListener);
		}
		else {
			indexText.setEnabled(false);
		}
		
		applyDialogFont(mainComposite);
		
		return mainComposite;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		newShell.setText("Exported function");
	}
	
	@Override
	public void create() {
		super.create();
		
		// This runs after super.create() because the text fields and the OK button that
		// validatePage uses exist only once the dialog has been created.
		prototypeText.setText(expFct.getPrototype());
		cppLanguageButton.setSelection(expFct.getLanguage().equals(CppParser.LANGUAGE_STRING));
		indexText.setText(Integer.toString(expFct.getIndex()));
		
		validatePage();
	}
	
	private void validatePage() {
		final Button okButton = getButton(IDialogConstants.OK_ID);
		// The OK button is enabled only when both conditions hold; an index such as "-1" or "abc"
		// disables it.
		okButton.setEnabled(prototypeText.getText().length() > 0 && 
				IntegerUtils.isValidDecimalPositiveInteger(indexText.getText(),false));
	}
	
	public ExportedFunction getExportedFunction() {
		return expFct;
	}
	
	@Override
	protected void okPressed(){
		IStatus warning = null;

		// Beautify function prototype
		StringBuilder functionPrototype = new StringBuilder(prototypeText.getText().trim());	

		// Absence of a ; is allowed in user interface but not in parser so we check it and correct if necessary
		if(functionPrototype.length() == 0 || functionPrototype.charAt(functionPrototype.length() - 1) != ';'){
			// For example, "int f(int a)" becomes "int f(int a);", and an existing ";" is not
			// doubled.
			functionPrototype.append(";");
		}

		// Check the function format
		StringTokenizer token = new StringTokenizer(functionPrototype.toString(), " ");
		// The prototype passes only with at least two space-separated tokens and both parentheses
		// present. "int f()" passes, but "f(int)" fails because it is a single token.
		if(!(token.countTokens() >= 2 && functionPrototype.toString().contains(new String(Keywords.cpLPAREN)) 
				&& functionPrototype.toString().contains(new String(Keywords.cpRPAREN)))){
			warning = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(),-1,
					"Bad function prototype format",null);
			displayParsingError(warning);
			return;
		}

		// Add include to function prototype before parse
		String tmpFileContent = "#include \"" + subProjectName + "UserExports" + ".h" + 
			"\"" + StringConstants.LINE_SEPARATOR;
		// The parser sees a two-line source: the UserExports include, so that user-defined types
		// can resolve, then the prototype.
		tmpFileContent += functionPrototype + StringConstants.LINE_SEPARATOR;

		String prototypeLanguage = cppLanguageButton.getSelection() ? 
				CppParser.LANGUAGE_STRING : CParser.LANGUAGE_STRING; 

				try {
					LanguageParser parser = cppLanguageButton.getSelection() 
							? new CppParser(project, tmpFileContent.toCharArray())
									: new CParser(project, tmpFileContent.toCharArray());
							// The field is overwritten here, before the checks below, so a
							// rejected prototype still leaves its parsed form in expFct.
							expFct = parser.getExportedFunction();

							// The "_args" name is rejected only when the function takes variable
							// arguments.
							if(expFct.takesVarArgs() && isReservedVariableNameUsed()){
								warning = new Status(IStatus.ERROR,
										CorePlugin.getPluginID(),-1,
										"The " + prototypeLanguage + " exported function parameter name '" +
										"_args" + 
										"' is reserved to managed variable arguments and cannot be used!",null);
								displayParsingError(warning);
								return;
							}

							// Set language
							expFct.setLanguage(prototypeLanguage);

							// Set index
							expFct.setIndex(Integer.parseInt(indexText.getText()));

							// Check function already exists
							if(isFunctionAlreadyExists()){
								warning = new Status(IStatus.ERROR,
										CorePlugin.getPluginID(),-1,
										"The " + prototypeLanguage + " exported function '" + expFct.getName() +
										"' already exist, please choose another name or change function signature!",null);
								displayParsingError(warning);
							}
							else{
								// Only this path closes the dialog with OK; every error path
								// leaves it open.
								super.okPressed();
							}
				} catch (IllegalArgumentException iae) {
					warning = new Status(IStatus.ERROR,
							CorePlugin.getPluginID(),-1,
							"The " + prototypeLanguage + " exported function prototype '" + functionPrototype +
							"' is not valid (" + iae.getMessage() + ")",null);
					displayParsingError(warning);
				}
	}
	
	private void displayParsingError(IStatus warning){
		ErrorDialog.openError(getShell(), "Ingedev", "Error parsing function prototype", warning);
	}

	private boolean isFunctionAlreadyExists(){
		// Each row of the table is compared, and that includes the function being edited.
		ExportedFunction[] existingExpFcts = (ExportedFunction[])tableViewer.getAllItemsData(ExportedFunction.class);
		boolean functionAlreadyExists = false;
		for(ExportedFunction existingExpFct : existingExpFcts){
			// Check index and name equality
			if(existingExpFct.getIndex() != expFct.getIndex() && existingExpFct.getName().equals(expFct.getName())){
				// Name equality is enough for C
				if(expFct.getLanguage().equals(CParser.LANGUAGE_STRING)){
					functionAlreadyExists = true;
					break;
				}
				else{
					// Functions with same name but different return type exists
					if(!existingExpFct.getReturnType().equals(expFct.getReturnType())){
						functionAlreadyExists = true;
						break;
					}

					// Same return type : functions with same name that have same number of 
					// arguments and same arguments types are the same functions
					if(existingExpFct.getNbParameters() == expFct.getNbParameters()){
						int j;
						// The loop stops at the first parameter whose type or added type differs.
						// Comparing "int f(int)" with "int f(char)" stops at j = 0, so no
						// duplicate is found, while an overload with a different parameter count
						// is always allowed.
						for(j = 0; j < expFct.getNbParameters(); j++){
							if(!existingExpFct.getParameter(j).getType().equals(expFct.getParameter(j).getType()) ||
									!existingExpFct.getParameter(j).getAddType().equals(expFct.getParameter(j).getAddType())){
								break;
							}
						}
						if(j == expFct.getNbParameters()){
							functionAlreadyExists = true;
							break;
						}
					}
				}
			}
		}
		return functionAlreadyExists;
	}
	
	/*
	 * Check that the variable arguments shortcut _args is not used as variable name
	 */
	private boolean isReservedVariableNameUsed(){
		boolean reservedVariableNameUsed = false;
		// The parameter names are those produced by the parser in okPressed, so this must run
		// after parsing.
		ExportedFunctionParam[] parameters = expFct.getParameters();
		for(ExportedFunctionParam parameter : parameters){
			if(parameter.getName().equals("_args")){
				reservedVariableNameUsed = true;
				break;
			}
		}
		return reservedVariableNameUsed;
	}

	/**
	 * Returns the same field as getExportedFunction: the parsed function after a successful OK,
	 * otherwise the function the dialog was opened with or the last one parsed.
	 */
	public ExportedFunction getExpFct() {
		return expFct;
	}
	
}
