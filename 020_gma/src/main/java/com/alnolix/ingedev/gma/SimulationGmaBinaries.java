/*
 * Supplies the simulation launcher with the GMA delivery currently selected in preferences as a
 * single extra binary entry. getSimulationExtraBinaries wraps that delivery in a SimulationGmaBin,
 * or returns an empty array when no delivery resolves. getPackages wraps each of the delivery's
 * simulation bin packages in an adapter. The adapter reports the package's name, version,
 * terminal-type id and descriptor path, and can unzip the package. Launch attribute names are the
 * plug-in ID plus a fixed suffix.
 */
package com.alnolix.ingedev.gma;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.simulation.launch.ui.ISimulationExtraBin;
import com.alnolix.ingedev.simulation.launch.ui.ISimulationExtraBinaries;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;

/**
 * this class provides simulation extra binaries (ISimulationExtraBinaries) for GMA
 */
public class SimulationGmaBinaries implements ISimulationExtraBinaries
{

  public class SimulationGmaBin implements ISimulationExtraBin
  {
    /**
     * Set at construction, but getPackages and getVersion read the current preference instead, so
     * they follow a version change made later.
     */
    private GmaDelivery gmaDelivery;

    public SimulationGmaBin(final GmaDelivery gmaDelivery)
    {
      this.gmaDelivery = gmaDelivery;
    }

    /**
     * Adapts one bin package of a delivery to the launcher's package interface; the delivery does
     * the actual work.
     */
    private class GmaSimulationPackage implements ISimulationPackage
    {
      GmaDelivery delivery;
      GmaDelivery.GmaBinPackage binPackage;

      public GmaSimulationPackage(final GmaDelivery delivery, final GmaDelivery.GmaBinPackage binPackage)
      {
        this.delivery = delivery;
        this.binPackage = binPackage;
      }

      @Override
      public String getName()
      {
        return this.binPackage.toString();
      }

      @Override
      public String getVersion()
      {
        return this.delivery.getVersion();
      }

      /**
       * The package id reported to the launcher is the bin package's terminal type.
       */
      @Override
      public int getId()
      {
        return this.binPackage.getTerminalType();
      }

      /**
       * Builds <cached zip path>/<bin physical name>/simuDescriptor.xml from the delivery; this
       * method does not check that the file exists.
       */
      @Override
      public String getDescriptorLocation()
      {
        // simuDescriptor.xml
        return this.delivery.getCachedZipPath(binPackage).append(this.delivery.getBinPhysicalName(binPackage)).append("simuDescriptor.xml").toString();
      }

      /**
       * Extraction is delegated to the delivery, and I/O failures propagate to the launcher.
       */
      @Override
      public void unzipPackage() throws IOException
      {
        this.delivery.unzipPackage(binPackage);
      }
    }

    @Override
    public ISimulationPackage[] getPackages()
    {
      try
      {
        // Resolved again on every call, so the list matches the version currently selected.
        final GmaDelivery gmaDelivery = GmaPlugin.getDefault().getCurrentGmaDelivery();
        final Set<GmaDelivery.GmaBinPackage> binPackages = gmaDelivery.getSimuBinPackages();
        final List<ISimulationPackage> simuPackages = new ArrayList<ISimulationPackage>(binPackages.size());
        for (final GmaDelivery.GmaBinPackage binPackage : binPackages)
        {
          simuPackages.add(new GmaSimulationPackage(gmaDelivery, binPackage));
        }
        return ArrayUtils.toArray(simuPackages, ISimulationPackage.class);
      }
      catch (final CoreException x)
      {
        // No version is set, or the set version is not shipped, so the launcher gets no packages.
        return new ISimulationPackage[0];
      }
    }

    /**
     * Reads the preference with default "1.90.1", so text and tooltip show a version even when
     * getCurrentGmaDelivery would fail.
     */
    public String getVersion()
    {
      return GmaPlugin.getGmaVersion();
    }

    @Override
    public String getText()
    {
      return MessageFormat.format("GMA {0}", getVersion());
    }

    @Override
    public String getToolTipText()
    {
      return MessageFormat.format("Simulate the GMA {0} delivered with IngeDev as an external project.", getVersion());
    }

    @Override
    public String getAttributeNameShouldRun()
    {
      // Example key: <pluginId>.DEBUG_GMA.
      return GmaPlugin.getPluginID() + ".DEBUG_GMA";
    }

    @Override
    public String getAttributeNameVersion()
    {
      return GmaPlugin.getPluginID() + ".GMA_VERSION";
    }

    @Override
    public String getAttributeNamePackageId()
    {
      return GmaPlugin.getPluginID() + ".GMA_TERMINAL_TYPE";
    }

    @Override
    public String getAttributeNameClearDFS()
    {
      return GmaPlugin.getPluginID() + ".GMA_CLEAR_DFS";
    }

    @Override
    public String getAttributeNameLoadDFS()
    {
      return GmaPlugin.getPluginID() + ".GMA_RELOAD_DFS";
    }

    @Override
    public String getAttributeNameEraseSRAM()
    {
      return GmaPlugin.getPluginID() + ".GMA_ERASE_SRAM";
    }
  }

  /**
   * Returns at most one entry, for the current delivery.
   */
  public ISimulationExtraBin[] getSimulationExtraBinaries()
  {
    final Vector<ISimulationExtraBin> arrayList = new Vector<ISimulationExtraBin>(1);
    try
    {
      arrayList.add(new SimulationGmaBin(GmaPlugin.getDefault().getCurrentGmaDelivery()));
    }
    catch (final CoreException x)
    {
      return new ISimulationExtraBin[0];
    }
    final ISimulationExtraBin[] arrayExtraBins = ArrayUtils.toArray(arrayList, ISimulationExtraBin.class);
    return arrayExtraBins;
  }

}
