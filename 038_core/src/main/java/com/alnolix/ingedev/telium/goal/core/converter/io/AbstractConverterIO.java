package com.alnolix.ingedev.telium.goal.core.converter.io;

import com.alnolix.ingedev.telium.goal.core.io.services.DALFileLocatorService;
import com.alnolix.ingedev.telium.goal.core.messages.GoalCoreMessages;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.core.utils.TBRUtils;
import com.alnolix.telium.dal.utils.dalxml2tbr.DalResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Holds the GML, its IML and the TBR output for one conversion. Streams set through the setters
 * take precedence over the workspace files.
 */
public abstract class AbstractConverterIO implements IGmlFileToRender {
	protected IFile _gml = null;
	protected IFile _iml = null;
	protected IFile _tbr = null;

	protected InputStream _gmlIS = null;
	protected InputStream _imlIS = null;

	/**
	 *
	 * @return the gml file
	 */
	public IFile getGML() {
		return _gml;
	}

	/**
	 *
	 * @return the iml file
	 */
	public IFile getIML() {
		return _iml;
	}

	/**
	 *
	 * @return the tbr file
	 */
	public IFile getTBR() {
		return _tbr;
	}

	/**
	 *
	 * @return the content of the gml
	 */
	public InputStream getGMLIS() throws CoreException {
		// A stream given through setGMLIS is returned as is on every call. Otherwise each call
		// opens a new stream on the workspace file.
		return _gmlIS != null ? _gmlIS : _gml.getContents();
	}

	public void setGMLIS(InputStream is_p) {
		_gmlIS = is_p;
	}

	/**
	 *
	 * @return the content of the iml
	 */
	public InputStream getIMLIS() throws CoreException {
		// Same rule as getGMLIS: a set stream wins, otherwise the IML file is opened anew on each
		// call.
		return _imlIS != null ? _imlIS : _iml.getContents();
	}

	public void setIMLIS(InputStream is_p) {
		_imlIS = is_p;
	}

	/**
	 * Clean specific binaries from converted file
	 */
	public void clean() {
		// delete the BRs
		TBRUtils.deleteBinaries(_tbr);
	}

	/**
	 * Constructor
	 *
	 * @param file_p
	 *            : can be a gml or a wml file
	 */
	protected AbstractConverterIO(IFile file_p) {
		// Any other file leaves _gml null, so init returns early and check reports INFO.
		if (GoalUtils.isGMLFile(file_p)) {
			_gml = file_p;
		}
	}

	/**
	 * Check that the gml file is valid and exists; cleans the binaries otherwise
	 *
	 * @return IStatus
	 * @param defaultInfoMessage_p
	 */
	public IStatus check(String defaultInfoMessage_p) {
		IStatus result = Status.OK_STATUS;

		// The type test runs first, so a null or non-GML file gives INFO rather than the
		// file-not-found ERROR.
		if (!GoalUtils.isGMLFile(_gml)) {
			clean();
			return new Status(IStatus.INFO, "com.alnolix.ingedev.telium.goal.core", defaultInfoMessage_p);
		}

		if (!_gml.exists()) {
			clean();
			return new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.goal.core", NLS.bind(GoalCoreMessages.error_fileNotFound,
					_gml.getFullPath()));
		}

		return result;
	}

	/**
	 * Initialization of all Resources
	 *
	 */
	protected void init() {
		// First checkings:
		// is GML exists?
		final IFile gml = _gml;
		if (gml == null) {
			// gml is null, so IO should be null too!
			return;
		}

		// is IML exists
		if (_iml == null) {
			// The IML is only looked up when none was set already, so an IML assigned beforehand
			// is kept.
			_iml = DALFileLocatorService.INSTANCE.getIML(gml);
		}

		// The TBR is always recomputed from the GML, unlike the IML.
		_tbr = TBRUtils.getTBRFileFromGML(gml);
		if (!isTBRExist()) {
			try {
				// A failure is only printed. _tbr then stays set to a file that does not exist.
				createTBR(_tbr);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 *
	 * @return true if binaries generated
	 */
	protected boolean isTBRExist() {
		if (_tbr != null && _tbr.exists()) {
			return true;
		} else {
			return false;
		}
	}

	protected void createTBR(IFile file_p) throws CoreException {
		// This creates an empty placeholder marked hidden and derived. FORCE lets creation proceed
		// when the local file system is out of sync with the workspace.
		file_p.create(new ByteArrayInputStream(new byte[0]), IResource.HIDDEN | IResource.DERIVED | IResource.FORCE, null);
	}

	protected List<DalResource> _dalResources;

	@Override
	@Deprecated
	public List<DalResource> getDalResources() {
		return _dalResources;
	}

	@Deprecated
	public void setDalResources(List<DalResource> list_p) {
		_dalResources = list_p;
	}
}
