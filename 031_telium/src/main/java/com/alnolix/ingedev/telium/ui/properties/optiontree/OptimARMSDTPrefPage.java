/*
 * Lets the user pick the ARM SDT compiler's optimization level and optimization priority with two
 * groups of radio buttons. Each button's selection listener writes its value straight into the
 * configuration descriptor under "armSdtOptim" or "armSdtOptimPriority". updateButtonSelection
 * then reflects the stored values back onto the buttons. Defaults, updates and comparisons work
 * only on these two descriptor attributes.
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
 * {@link OptimARMSDTPrefPage Optimize  Using ARM SDT} of the Telium tree preference page.
 *
 */
public class OptimARMSDTPrefPage extends TeliumTreePrefPage {

    /**
     * OFF No Optimisation
     */
    private Button noneButton;

    /**
     * O1 Optimizes for execution time and code size.
     */
    private Button o1Button;

    /**
     * O2 Optimizes more micro optimizations
     */
    private Button o2Button;

    /**
     * No priority, balance between time and size
     */
    private Button otimeospaceButton;

    /**
     * -time Execution time favoring
     */
    private Button otimeButton;

    /**
     * -space Code size favoring
     */
    private Button ospaceButton;

    /**
     * Creates a new optimization page.
     *
     * @param configDescr    the config descriptor to load settings and store them too
     * @param parentPrefPage the main preference page
     */
    public OptimARMSDTPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    /**
     * Nothing needs saving here, because each radio listener already writes its value into the
     * descriptor when it is selected.
     */
    @Override
    public void saveValues() {
    }

    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        Group group = DialogUtils.createGroup(mainComposite, 1, false);
        group.setText("Optimization Level");
        noneButton = new Button(group, SWT.RADIO);
        // Each label compares its own option with the default, which is a fixed literal, so only
        // "-O2" in the level group and "-Ospace" in the priority group get the " (default)"
        // suffix.
        StringBuilder noneButtonText = new StringBuilder("None (-O0)");
        if ("-O0".equals("-O2")) {
            noneButtonText.append(" (default)");
        }
        noneButton.setText(noneButtonText.toString());
        noneButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The choice is stored at once, with no separate apply step, so sameSettingsAs
                // sees it immediately.
                configDescr.setAttribute("armSdtOptim", "-O0");
            }
        });
        o1Button = new Button(group, SWT.RADIO);
        StringBuilder o1ButtonText = new StringBuilder("Optimize (-O1)");
        if ("-O1".equals("-O2")) {
            o1ButtonText.append(" (default)");
        }
        o1Button.setText(o1ButtonText.toString());
        o1Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("armSdtOptim", "-O1");
            }
        });
        o2Button = new Button(group, SWT.RADIO);
        StringBuilder o2ButtonText = new StringBuilder("Optimize more (-O2)");
        if ("-O2".equals("-O2")) {
            o2ButtonText.append(" (default)");
        }
        o2Button.setText(o2ButtonText.toString());
        o2Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("armSdtOptim", "-O2");
            }
        });


        // The priority group is separate from the level group, so each group keeps its own
        // selected button and its own attribute.
        Group group2 = DialogUtils.createGroup(mainComposite, 1, false);
        group2.setText("Optimization Priority");
        otimeospaceButton = new Button(group2, SWT.RADIO);
        StringBuilder otimeospaceButtonText = new StringBuilder("None (balance between time and size)");
        if ("-O0".equals("-Ospace")) {
            otimeospaceButtonText.append(" (default)");
        }
        otimeospaceButton.setText(otimeospaceButtonText.toString());
        otimeospaceButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The balanced option is stored as "-O0" under the priority attribute, the same
                // string the level group uses for no optimization.
                configDescr.setAttribute("armSdtOptimPriority", "-O0");
            }
        });
        otimeButton = new Button(group2, SWT.RADIO);
        StringBuilder otimeButtonText = new StringBuilder("Optimize time (-Otime)");
        if ("-Otime".equals("-Ospace")) {
            otimeButtonText.append(" (default)");
        }
        otimeButton.setText(otimeButtonText.toString());
        otimeButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("armSdtOptimPriority", "-Otime");
            }
        });
        ospaceButton = new Button(group2, SWT.RADIO);
        StringBuilder ospaceButtonText = new StringBuilder("Optimize size (-Ospace)");
        if ("-Ospace".equals("-Ospace")) {
            ospaceButtonText.append(" (default)");
        }
        ospaceButton.setText(ospaceButtonText.toString());
        ospaceButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute("armSdtOptimPriority", "-Ospace");
            }
        });

        // Sets the initial selection from the descriptor once all six buttons exist.
        updateButtonSelection();

        Dialog.applyDialogFont(mainComposite);
    }

    @Override
    public void performUpdate() {
        // Reselects the buttons from whatever the descriptor now holds.
        updateButtonSelection();
    }

    public void performDefaults() {
        // These values match the options labelled as default.
        configDescr.setAttribute("armSdtOptim", "-O2");
        configDescr.setAttribute("armSdtOptimPriority", "-Ospace");
        updateButtonSelection();
    }


    private void updateButtonSelection() {
        // The buttons are null until createControl has run, and performDefaults can come first.
        if(isControlCreated()) {
            String optim = configDescr.getAttribute("armSdtOptim");
            // If the stored value matches none of the options, no button in the group is selected.
            // Setting the selection from code does not fire selection events, so nothing is
            // written back.
            noneButton.setSelection(optim.equals("-O0"));
            o1Button.setSelection(optim.equals("-O1"));
            o2Button.setSelection(optim.equals("-O2"));

            String optimPriority = configDescr.getAttribute("armSdtOptimPriority");
            otimeospaceButton.setSelection(optimPriority.equals("-O0"));
            otimeButton.setSelection(optimPriority.equals("-Otime"));
            ospaceButton.setSelection(optimPriority.equals("-Ospace"));
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean sameSettingsAs(final IConfigDescriptor configDescrToCompare) {
        // Both attributes must match as exact strings for the settings to count as the same.
        if(configDescr.getAttribute("armSdtOptim").equals(
                configDescrToCompare.getAttribute("armSdtOptim")) && configDescr.getAttribute("armSdtOptimPriority").equals(
                configDescrToCompare.getAttribute("armSdtOptimPriority"))) {
            return true;
        }
        else return false;
    }

}
