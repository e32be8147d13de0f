/*
 * Lets the user pick one GNU ARM optimization level from five radio buttons, kept in the
 * descriptor attribute "gnuOptim". Each button's listener writes its flag into the descriptor as
 * soon as it is selected. updateButtonSelection then selects whichever button matches the stored
 * value, after creation, defaults and updates.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * {@link OptimGNUARMPrefPage Optimize Using GNU ARM} of the Telium tree preference page.
 *
 */
public class OptimGNUARMPrefPage extends TeliumTreePrefPage {

    /**
     * OFF No Optimisation
     */
    private Button noneButton;

    /**
     * O1 Optimize.
     */
    private Button o1Button;

    /**
     * O2 Optimize more.
     */
    private Button o2Button;

    /**
     * O3 Optimize most.
     */
    private Button o3Button;

    /**
     * OS Optimize the smallest (typical default).
     */
    private Button osButton;

    /**
     * Creates a new optimization page.
     *
     * @param configDescr    the config descriptor to load settings and store them too
     * @param parentPrefPage the main page
     */
    public OptimGNUARMPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    /**
     * Left empty because the selection listeners store the choice directly in the descriptor.
     */
    @Override
    public void saveValues() { }

    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        Group group = DialogUtils.createGroup(mainComposite, 1, false);
        group.setText("Optimization Level");
        noneButton = new Button(group, SWT.RADIO);
        // Only the option equal to the fixed default "-Os" gets the " (default)" suffix; the
        // comparisons are between literals, so the other four never do.
        StringBuilder noneButtonText = new StringBuilder("None (-O0)");
        if ("-O0".equals("-Os")) {
            noneButtonText.append(" (default)");
        }
        noneButton.setText(noneButtonText.toString());
        noneButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Writes the flag immediately, so performUpdate or sameSettingsAs see the new
                // value without a save.
                configDescr.setAttribute("gnuOptim", "-O0");
            }
        });
        o1Button = new Button(group, SWT.RADIO);
        StringBuilder o1ButtonText = new StringBuilder("Optimize (-O1)");
        if ("-O1".equals("-Os")) {
            o1ButtonText.append(" (default)");
        }
        o1Button.setText(o1ButtonText.toString());
        o1Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("gnuOptim", "-O1");
            }
        });
        o2Button = new Button(group, SWT.RADIO);
        StringBuilder o2ButtonText = new StringBuilder("Optimize more (-O2)");
        if ("-O2".equals("-Os")) {
            o2ButtonText.append(" (default)");
        }
        o2Button.setText(o2ButtonText.toString());
        o2Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("gnuOptim", "-O2");
            }
        });
        o3Button = new Button(group, SWT.RADIO);
        StringBuilder o3ButtonText = new StringBuilder("Optimize most (-O3)");
        if ("-O3".equals("-Os")) {
            o3ButtonText.append(" (default)");
        }
        o3Button.setText(o3ButtonText.toString());
        o3Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("gnuOptim", "-O3");
            }
        });
        osButton = new Button(group, SWT.RADIO);
        // The label shows "-OS", but the value stored and matched is the lower-case "-Os".
        StringBuilder osButtonText = new StringBuilder("Optimize size (-OS)");
        if ("-Os".equals("-Os")) {
            osButtonText.append(" (default)");
        }
        osButton.setText(osButtonText.toString());
        osButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("gnuOptim", "-Os");
            }
        });


        // Selects the button for the stored level once all five buttons have been created.
        updateButtonSelection();

        Dialog.applyDialogFont(mainComposite);
    }

    @Override
    public void performUpdate() {
        updateButtonSelection();
    }

    public void performDefaults() {
        // Restores the size-optimized level, the one marked as default in the labels.
        configDescr.setAttribute("gnuOptim", "-Os");
        updateButtonSelection();
    }


    private void updateButtonSelection() {
        if(isControlCreated()) {
            String optim = configDescr.getAttribute("gnuOptim");
            // Exactly one button is selected when the stored value is one of the five flags, and
            // none when it is anything else, such as "-os".
            noneButton.setSelection(optim.equals("-O0"));
            o1Button.setSelection(optim.equals("-O1"));
            o2Button.setSelection(optim.equals("-O2"));
            o3Button.setSelection(optim.equals("-O3"));
            osButton.setSelection(optim.equals("-Os"));
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean sameSettingsAs(final IConfigDescriptor configDescrToCompare) {
        // Only the optimization level attribute is compared, as an exact string.
        if(configDescr.getAttribute("gnuOptim").equals(
                configDescrToCompare.getAttribute("gnuOptim"))) return true;
        else return false;
    }

}
