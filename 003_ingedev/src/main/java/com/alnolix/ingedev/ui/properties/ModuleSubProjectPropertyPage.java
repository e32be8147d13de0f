/*
 * Lets the user edit the memory sizes and placement of one module sub-project, with a second set
 * of fields that differs for standard modules and for common modules. createContents reads the
 * project descriptor, decides which kind the sub-project is, then builds the shared size fields
 * followed by either the standard-module or the common-module fields. One shared modify listener
 * re-validates every field on each edit, and focus-lost handlers round values to their required
 * multiple. performOk converts the texts back to stored form, writes them only if something
 * differs and saves the project. The widget fields and projDescr stay null until createContents
 * has run.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32StandardModuleSubProject;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ModuleSubProjectPropertyPage extends SubProjectPropertyPage 
{
	/**
	 * Set in createContents and read again by performOk and isCommonModuleNumberAlreadyExists, so
	 * neither can work before the page contents exist.
	 */
	private IU32ProjectDescriptor projDescr;
	
	/**
	 * Both flags are overwritten in createContents before any widget is built;
	 * manageModuleRenumbering comes from a project attribute that defaults to true.
	 */
	private boolean stdModule = true;
	private boolean manageModuleRenumbering = true;
	
	/**
	 * Code size and address-space size are shown in kilobytes, the header size in decimal bytes
	 * and the link offset as hex. Only the fields of the active module kind are created; the rest
	 * stay null, which is why every validation check tests for null first.
	 */
	private Text codeSizeText;
	private Text sizeOfAddrSpaceText;
	private Text reservedHeaderSizeText;
	private Text indexText;
	private Text linkOffsetText;
	private Text commonModuleNbText;
	private Combo commonModuleTypeCombo;
	
	/**
	 * Header sizes are rounded to a multiple of this many bytes, e.g. 500 becomes a multiple of
	 * 16.
	 */
	private static final int HEADER_SIZE_QUANTUM = 16;
	/**
	 * Rounding step, in kilobytes, for code size and address-space size; it is also inserted into
	 * labels and warning texts.
	 */
	public static int CODE_PAGE_SIZE_KB = 4;
	
	/**
	 * Returned by the byte/kilobyte conversions when the input cannot be decoded.
	 */
	private static final String INVALID_VALUE_STR = "?";
	
	/**
	 * Attached to every text field, so an edit to any one of them re-checks all of them. The
	 * else-if chain stops at the first failure and every error is tested before any warning, so at
	 * most one message shows and warnings appear only when all values are acceptable.
	 */
	private ModifyListener modifyListener = new ModifyListener() {
		
		public void modifyText(ModifyEvent e) 
		{
			String errorMessage = null;
			String warningMessage = null;
			
			if (codeSizeText != null && !IntegerUtils.isValidFormattedInteger(codeSizeText.getText())) {
				errorMessage = SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidCodeSizeError");
			}
			else if (reservedHeaderSizeText != null && !IntegerUtils.isValidFormattedInteger(reservedHeaderSizeText.getText(), 256, 8192)) {
				errorMessage = MessageFormat.format("The header size must be an integer between {0} and {1}.", 256, 8192);
			}
			else if (indexText != null && !IntegerUtils.isValidInteger(indexText.getText(), 1, 34)) {
				errorMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidIndexError"), 1, 34);
			}
			else if (sizeOfAddrSpaceText != null && !IntegerUtils.isValidFormattedInteger(sizeOfAddrSpaceText.getText())) {
				errorMessage = SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidAddSpaceSizeError");
			}
			else if (linkOffsetText != null && !IntegerUtils.isValidFormattedInteger(linkOffsetText.getText())) {
				errorMessage = SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidLinkOffsetError");
			}
			else if (codeSizeText != null && sizeOfAddrSpaceText != null && IntegerUtils.decodeUInt(codeSizeText.getText()) > IntegerUtils.decodeUInt(sizeOfAddrSpaceText.getText())) {
				errorMessage =  SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.codeSizeTooBigError");
			}
			else if (commonModuleNbText != null && !IntegerUtils.isValidInteger(commonModuleNbText.getText(), 0, 255)) {
				errorMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidNumberError"), 0, 255);
			}
			else if (!stdModule && commonModuleNbText != null && isCommonModuleNumberAlreadyExists(Integer.decode(commonModuleNbText.getText()))) {
				errorMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.indexAlreadyExistsError"), commonModuleNbText.getText());
			}
			else if (sizeOfAddrSpaceText != null && !IntegerUtils.isMultiple(sizeOfAddrSpaceText.getText(), CODE_PAGE_SIZE_KB)) {
				warningMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.addrSpaceSizeRoundedUpWarning"), CODE_PAGE_SIZE_KB);
			}
			else if (linkOffsetText != null && !IntegerUtils.isMultiple(linkOffsetText.getText(), 4096)) {
				warningMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.linkOffsetRoundedUpWarning"), IntegerUtils.toHexString(4096));
			}
			else if (codeSizeText != null && !IntegerUtils.isMultiple(codeSizeText.getText(), CODE_PAGE_SIZE_KB)) {
				warningMessage = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.codeSizeRoundedUpWarning"), CODE_PAGE_SIZE_KB);
			}
			else if (reservedHeaderSizeText != null && !IntegerUtils.isMultiple(reservedHeaderSizeText.getText(), HEADER_SIZE_QUANTUM)) {
				warningMessage = MessageFormat.format("The header size will be rounded up to the next multiple of {0}.", HEADER_SIZE_QUANTUM);
			}

			// The page is valid exactly when no error was found; the warning is set separately and
			// is cleared to null when nothing needs rounding.
			setValid(errorMessage == null);
			setErrorMessage(errorMessage);
			setMessage(warningMessage, WARNING);
		}
	};
	
	/**
	 * Parallel to commonModuleTypeNames: the same index gives the stored ID and the name shown in
	 * the combo.
	 */
	private static final String[] commonModuleTypeIDs = {
		"group",
		"localCompany",
		"applicationProvider"
	};	
	private static final String[] commonModuleTypeNames = {
		"Group",
		"Local Company", 
		"Application Provider"
	};	
	
	/**
	 * Returns -1 for an unknown ID; Combo.select ignores out-of-range indices, so such a value
	 * leaves the combo without a selection. A null ID throws a NullPointerException.
	 */
	public static int getModuleTypeIndex(String typeID)
	{
		for (int i = 0; i < commonModuleTypeIDs.length; ++i) {
			if (typeID.equals(commonModuleTypeIDs[i])) {
				return i;
			}
		}
	
		return -1;
	}
	
	/**
	 * An index outside the array, such as -1 from a combo with no selection, gives an empty
	 * string.
	 */
	public static String getModuleTypeID(int typeIndex)
	{
		if (typeIndex >= 0 && typeIndex < commonModuleTypeIDs.length) {
			return commonModuleTypeIDs[typeIndex];
		}
	
		return "";
	}
	
	/**
	 * Integer division truncates, so 2048 bytes gives "2" and 1500 bytes gives "1".
	 */
	public static String bytesToKBytes(String bytes)
	{
		try {
			return IntegerUtils.toDecimalUIntString(IntegerUtils.decodeUInt(bytes) / 1024L);
		}
		catch (NumberFormatException e) {
			return INVALID_VALUE_STR;
		}
	}
	
	/**
	 * Inverse of bytesToKBytes, except that the byte count is written as a hex string, e.g. 256
	 * kilobytes becomes 262144 bytes in hex.
	 */
	public static String kBytesToBytes(String kBytes)
	{
		try {
			return IntegerUtils.toHexString(IntegerUtils.decodeUInt(kBytes) * 1024L);
		}
		catch (NumberFormatException e) {
			return INVALID_VALUE_STR;
		}
	}

	/**
	 * Builds the three fields shared by both module kinds. Each listener is attached before the
	 * first setText, so the loaded value is validated immediately.
	 */
	private void addCommonProperties(Composite parent, IElementDescriptor subprojectDescr)
	{
		Composite composite = DialogUtils.createDefaultComposite(parent, 2);
		
		new Label(composite, SWT.NONE).setText(MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.maxCodeSizeLabel"), CODE_PAGE_SIZE_KB));
		codeSizeText = DialogUtils.createText(composite);
		codeSizeText.addModifyListener(modifyListener);
		// On leaving the field the text is rewritten as a decimal multiple of CODE_PAGE_SIZE_KB,
		// which also clears the rounding warning.
		codeSizeText.addFocusListener(new FocusAdapter() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.FocusAdapter#focusLost(org.eclipse.swt.events.FocusEvent)
			 */
			public void focusLost(FocusEvent e) 
			{
				codeSizeText.setText(IntegerUtils.toDecimalUIntString(codeSizeText.getText(), CODE_PAGE_SIZE_KB));
			}
			
		});
		codeSizeText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.codeSizeToolTip"));
		codeSizeText.setText(bytesToKBytes(subprojectDescr.getAttribute("codeSize")));
		
		new Label(composite, SWT.NONE).setText(MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.maxAddrSpaceSizeLabel"), CODE_PAGE_SIZE_KB));
		int style = SWT.BORDER | SWT.SINGLE;
		// The address space is editable only for a standard module with managed renumbering; each
		// of the three cases gets its own tooltip below.
		if (!stdModule || !manageModuleRenumbering) {
			style |= SWT.READ_ONLY;
		}
		sizeOfAddrSpaceText = new Text(composite, style);
		sizeOfAddrSpaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sizeOfAddrSpaceText.addModifyListener(modifyListener);
		sizeOfAddrSpaceText.addFocusListener(new FocusAdapter() {
			
			public void focusLost(FocusEvent e)
			{
				sizeOfAddrSpaceText.setText(IntegerUtils.toDecimalUIntString(sizeOfAddrSpaceText.getText(), CODE_PAGE_SIZE_KB));
			}
		});
		sizeOfAddrSpaceText.setText(bytesToKBytes(subprojectDescr.getAttribute("addrSpaceSize")));
		if (stdModule) {
			if (manageModuleRenumbering) {
				sizeOfAddrSpaceText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.addrSpaceSizeAutoToolTip"));
			}
			else {
				sizeOfAddrSpaceText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.addrSpaceSizeManualToolTip"));
			}
		}
		else {
			sizeOfAddrSpaceText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.addrSpaceSizeComModToolTip"));
		}
		
		new Label(composite, SWT.NONE).setText(MessageFormat.format("Reserved size for &TLV header in bytes (multiple of {0}):", HEADER_SIZE_QUANTUM));
		reservedHeaderSizeText = DialogUtils.createText(composite);
		reservedHeaderSizeText.addModifyListener(modifyListener);
		reservedHeaderSizeText.addFocusListener(new FocusAdapter() {
			
			public void focusLost(FocusEvent e)
			{
				reservedHeaderSizeText.setText(IntegerUtils.toDecimalUIntString(reservedHeaderSizeText.getText(), HEADER_SIZE_QUANTUM));
			}
		});
		// The stored header size is shown as a decimal byte count.
		reservedHeaderSizeText.setText(IntegerUtils.toDecimalUIntString(subprojectDescr.getAttribute("headerSize")));
	}
	
	/**
	 * Before building the fields, an invalid moduleIndex or linkOffset is repaired by renumbering
	 * all standard modules, but only when renumbering is managed. Both repairs may run, yet the
	 * project is saved once.
	 */
	private void addStdModuleProperties(Composite parent, IElementDescriptor subprojectDescr) throws CoreException
	{
		boolean needsSaving = false;
		if (!IntegerUtils.isValidDecimalPositiveInteger(subprojectDescr.getAttribute("moduleIndex"), false) && manageModuleRenumbering) {
			MessageDialog.openWarning(
				getShell(),
				SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.errorTitle"),
				MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidIndexWarning"),
					getSubProjectName()));
			projDescr.getProjectContent().renumberStdModules();
			needsSaving = true;
		}
		
		String linkOffset = subprojectDescr.getAttribute("linkOffset");
		if (!IntegerUtils.isValidFormattedInteger(linkOffset) && manageModuleRenumbering) {
			MessageDialog.openWarning(
				getShell(),
				SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.errorTitle"),
				MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidOffsetWarning"),
					getSubProjectName()));
			projDescr.getProjectContent().renumberStdModules();
			needsSaving = true;
		}
		
		if (needsSaving) { // hence manageModuleRenumbering is true
			projDescr.saveToDisk();
		}
		
		Composite composite = DialogUtils.createDefaultComposite(parent, 2);
		
		new Label(composite, SWT.NONE).setText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.moduleIndexLabel"));
		int style = SWT.BORDER | SWT.SINGLE;
		// Opposite of the address-space rule: index and link offset are editable only when
		// renumbering is not managed.
		if (manageModuleRenumbering) {
			style |= SWT.READ_ONLY;
		}
		indexText = new Text(composite, style);
		indexText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		indexText.addModifyListener(modifyListener);
		indexText.setText(subprojectDescr.getAttribute("moduleIndex"));
		new Label(composite, SWT.NONE).setText(MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.linkOffsetLabel"), IntegerUtils.toHexString(4096)));
		style = SWT.BORDER | SWT.SINGLE;
		if (manageModuleRenumbering) {
			style |= SWT.READ_ONLY;
		}
		linkOffsetText = new Text(composite, style);
		linkOffsetText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		linkOffsetText.addModifyListener(modifyListener);
		linkOffsetText.setText(subprojectDescr.getAttribute("linkOffset"));
		// Rounds the link offset to a hex multiple of 4096 when the field loses focus.
		linkOffsetText.addFocusListener(new FocusListener() {
			
			public void focusGained(FocusEvent e)
			{
				// Nothing to do
			}
			
			public void focusLost(FocusEvent e)
			{
				linkOffsetText.setText(IntegerUtils.toHex(linkOffsetText.getText(), 4096));
			}
		});
		
		if (manageModuleRenumbering) {
			indexText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.managedByIngedevToolTip"));
			linkOffsetText.setToolTipText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.managedByIngedevToolTip"));
		}
	}
	
	/**
	 * Builds the common-module number field and the type combo, whose items come from
	 * commonModuleTypeNames.
	 */
	private void addCommonModuleProperties(Composite parent, IElementDescriptor subprojectDescr)
	{
		Composite composite = DialogUtils.createDefaultComposite(parent, 2);
		
		new Label(composite, SWT.NONE).setText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.comModNumberLabel"));
		commonModuleNbText = DialogUtils.createText(composite);
		commonModuleNbText.addModifyListener(modifyListener);
		commonModuleNbText.setText(subprojectDescr.getAttribute("commonModuleNb"));
		
		new Label(composite, SWT.NONE).setText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.comModTypeLabel"));
		commonModuleTypeCombo = DialogUtils.createCombo(composite);
		commonModuleTypeCombo.setItems(commonModuleTypeNames);
		// A stored type not found in commonModuleTypeIDs gives -1 and leaves the combo empty.
		commonModuleTypeCombo.select(getModuleTypeIndex(subprojectDescr.getAttribute("commonModuleType")));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() 
	{		
		// Defaults are in kilobytes: a standard module gets 0x80 (128) of code and 0x100 (256) of
		// address space, a common module 0x200 (512) of code. The header default is 512 bytes.
		codeSizeText.setText(stdModule ? IntegerUtils.toDecimalUIntString(0x80L) : IntegerUtils.toDecimalUIntString(0x200L));
		sizeOfAddrSpaceText.setText(stdModule ? IntegerUtils.toDecimalUIntString(0x100L) : IntegerUtils.toDecimalUIntString("0x100000"));
		reservedHeaderSizeText.setText(IntegerUtils.toDecimalUIntString(512L));
		
		if (stdModule) {
			// Index and offset are reset only when the user manages them; otherwise they keep the
			// values assigned by renumbering.
			if (!manageModuleRenumbering) {
				indexText.setText("1");
				linkOffsetText.setText("0x0");
			}
		}
		else {
			// Picks the lowest number not used by another common module. If 0 to 255 are all taken
			// the loop stops at 256, which the range check in modifyListener then rejects.
			int commonModuleNb = 0;
			while (commonModuleNb < 0x100 && isCommonModuleNumberAlreadyExists(commonModuleNb)) {
				commonModuleNb++;
			}
			commonModuleNbText.setText(Integer.toString(commonModuleNb));
			commonModuleTypeCombo.select(getModuleTypeIndex("applicationProvider"));
		}
		
		super.performDefaults();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) 
	{
		// If reading the descriptor fails, the page is left invalid with the exception message,
		// and the fields after the failure point are not built.
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout());
		
		try {
			this.projDescr = getU32Project().getDescriptor();
			IElementDescriptor subprojectDescr = projDescr.getProjectContent().getSubProject(getSubProjectName());
			manageModuleRenumbering = projDescr.getProjectContent().getAttributeBoolean("manageModuleRenumbering", true);

			IU32SubProject subProject = getSubProject();
			if (subProject instanceof IU32StandardModuleSubProject) {
				this.stdModule = true;
			}
			else {
				this.stdModule = false;
			}
			
			// The shared fields come first, then a separator, then the fields for the detected
			// module kind.
			addCommonProperties(mainComposite, subprojectDescr);
			
			DialogUtils.addSeparator(mainComposite);
			
			if (stdModule) {
				addStdModuleProperties(mainComposite, subprojectDescr);
			}
			else {
				addCommonModuleProperties(mainComposite, subprojectDescr);
			}
		}
		catch (CoreException e) {
			setErrorMessage(e.getMessage());
			setValid(false);
		}
		
		applyDialogFont(mainComposite);
		return mainComposite;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	@Override
	public boolean performOk() 
	{
		
		try {
			// Converts texts back to stored form: sizes from kilobytes to hex bytes, header
			// rounded to a hex multiple of 16, index and number with leading zeros trimmed. Fields
			// of the inactive kind become "" and are excluded from the comparison below.
			String codeSize = kBytesToBytes(codeSizeText.getText());
			String sizeOfAddrSpace = kBytesToBytes(sizeOfAddrSpaceText.getText());
			String headerSize = IntegerUtils.toHex(reservedHeaderSizeText.getText(), HEADER_SIZE_QUANTUM);
			
			String index = stdModule ? IntegerUtils.trimZeros(indexText.getText()) : "";
			String linkOffset = stdModule ? IntegerUtils.toHex(linkOffsetText.getText(), 4096) : "";
			String commonModuleNb = !stdModule ? IntegerUtils.trimZeros(commonModuleNbText.getText()) : "";
			
			IElementDescriptor subprojectDescr = projDescr.getProjectContent().getSubProject(getSubProjectName());
			String descrCodeSize = subprojectDescr.getAttribute("codeSize");
			String descrSizeOfAddrSpace = subprojectDescr.getAttribute("addrSpaceSize");
			String descrHeaderSize = subprojectDescr.getAttribute("headerSize");
			String descrIndex = subprojectDescr.getAttribute("moduleIndex");
			String descrLinkOffset = subprojectDescr.getAttribute("linkOffset");
			String descrCommonModNb = subprojectDescr.getAttribute("commonModuleNb");
			int descrCommonModType = getModuleTypeIndex(subprojectDescr.getAttribute("commonModuleType"));

			// The comparison is between strings, so only a textual difference from the stored
			// attribute triggers a write.
			boolean needUpdate = !descrCodeSize.equals(codeSize) ||
				!descrSizeOfAddrSpace.equals(sizeOfAddrSpace) ||
				!descrHeaderSize.equals(headerSize) ||
				(stdModule && !descrIndex.equals(index)) ||
				(stdModule && !descrLinkOffset.equals(linkOffset)) ||
				(!stdModule && !descrCommonModNb.equals(commonModuleNb)) ||
				(!stdModule && descrCommonModType != commonModuleTypeCombo.getSelectionIndex());

			if (needUpdate) {
				subprojectDescr.setAttribute("codeSize", codeSize);
				subprojectDescr.setAttribute("addrSpaceSize", sizeOfAddrSpace);
				subprojectDescr.setAttribute("headerSize", headerSize);
				if (stdModule) {
					subprojectDescr.setAttribute("moduleIndex", index);
					subprojectDescr.setAttribute("linkOffset", linkOffset);
					// Renumbering is triggered by a change in address-space size only, and it runs
					// after the new attributes are set.
					if (!descrSizeOfAddrSpace.equals(sizeOfAddrSpace)) {
						projDescr.getProjectContent().renumberStdModules();
					}
				}
				else {
					subprojectDescr.setAttribute("commonModuleNb", commonModuleNb);
					subprojectDescr.setAttribute("commonModuleType", getModuleTypeID(commonModuleTypeCombo.getSelectionIndex()));
				}
				// One save after all attributes have been set.
				projDescr.saveToDisk();
			}	
		}
		catch (CoreException e) {
			// A failed read or save shows the error and returns false.
			ErrorDialog.openError(
				getShell(), 
				SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.errorTitle"), 
				SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.cannotSaveChangesError"),
				e.getStatus());
			return false;
		}
		
		return true;
	}

	/**
	 * Checks the project's other common modules, skipping the one this page edits by name, and
	 * then the added common modules. An entry whose number cannot be read is treated as no match.
	 * projDescr must already be set by createContents.
	 */
	public boolean isCommonModuleNumberAlreadyExists(int number) 
	{
		ISubProjectDescriptor[] commonModules = projDescr.getProjectContent().getCommonModules();
		for (ISubProjectDescriptor subProjectDescriptor : commonModules) {
			try {
				
				if (getSubProject().getName().equals(subProjectDescriptor.getName())) {
					continue;
				}
				
				if (number == subProjectDescriptor.getCommonModuleNb()) {
					return true;
				}			
			}
			catch (CoreException e) {
			}
		}
		
		// The current sub-project is not excluded from this second loop; any added common module
		// with the same number counts as a clash.
		try {
			for (LinkedAddedItem addedComMod : projDescr.getProjectContent().getAddedCommonModules()) {
				try {
					if (number == addedComMod.getNumber()) {
						return true;
					}
				} 
				catch (Exception e) {
				}
			}
		} 
		catch (CoreException e1) {
		}
		
		return false;
	}

}
