/*
 * Abstract base for every widget model object: it holds the layout, appearance and behaviour
 * features of the WIDGET EClass and keeps EMF's change notifications and containment bookkeeping
 * consistent as they change. Enum features fall back to an _AUTOMATIC_ default when given null.
 * The idname, item, position, size, maxsize, minsize and generatedId features also carry an is-set
 * flag, separate from their value. Containment setters detach the old child and attach the new one
 * through the inverse calls, collect every notification in one chain and dispatch it once. The
 * reflective eGet, eSet, eUnset and eIsSet switches map feature IDs onto the typed accessors and
 * hand unknown IDs to INCLUDEELEMENTImpl. Two helpers climb the eContainer chain to find an
 * enclosing composite.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>WIDGET</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getIdname <em>Idname</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getItem <em>Item</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getGrow <em>Grow</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getShrink <em>Shrink</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getExpand <em>Expand</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getBackalign
 * <em>Backalign</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getForealign
 * <em>Forealign</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getTextalign
 * <em>Textalign</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getMargins <em>Margins</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getBorders <em>Borders</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getPaddings <em>Paddings</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getBackcolor <em>
 * Backcolor</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getForecolor <em>
 * Forecolor</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getShortcut <em>
 * Shortcut</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getVisible <em>
 * Visible</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getState <em>State</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getStatemask <em>
 * Statemask</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getFocusable <em>
 * Focusable</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getClickable <em>
 * Clickable</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getClicksensitive <em>
 * Clicksensitive</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getPosition <em>Position</em>}
 * </li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getSize <em>Size</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getMaxsize <em>Maxsize</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getMinsize <em>Minsize</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WIDGETImpl#getGeneratedId <em>Generated
 * Id</em>}</li>
 * </ul>
 * </p>
 */
public abstract class WIDGETImpl extends INCLUDEELEMENTImpl implements WIDGET
{
	public static final String copyright = "Copyright (c) 2011-2013 Examplesoft.\r\n"
			+ "1, rue de l'Exemple, 00000 Sampleville, Country.\r\n" + "All rights reserved.\r\n" + "\r\n"
			+ "This software is the confidential and proprietary information of Examplesoft\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Examplesoft.\r\n" + "";

	/**
	 * The cached value of the '{@link #getIdname() <em>Idname</em>}' reference.
	 *
	 * @see #getIdname()
	 */
	protected WidgetMapping idname;

	/**
	 * This is true if the Idname reference has been set.
	 */
	protected boolean idnameESet;

	/**
	 * The cached value of the '{@link #getItem() <em>Item</em>}' containment reference.
	 *
	 * @see #getItem()
	 */
	protected ITEM item;

	/**
	 * This is true if the Item containment reference has been set.
	 */
	protected boolean itemESet;

	/**
	 * The default value of the '{@link #getGrow() <em>Grow</em>}' attribute.
	 *
	 * @see #getGrow()
	 */
	protected static final DIRECTION GROW_EDEFAULT = DIRECTION._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getGrow() <em>Grow</em>}' attribute.
	 *
	 * @see #getGrow()
	 */
	protected DIRECTION grow = GROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrink() <em>Shrink</em>}' attribute.
	 *
	 * @see #getShrink()
	 */
	protected static final DIRECTION SHRINK_EDEFAULT = DIRECTION._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getShrink() <em>Shrink</em>}' attribute.
	 *
	 * @see #getShrink()
	 */
	protected DIRECTION shrink = SHRINK_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpand() <em>Expand</em>}' attribute.
	 *
	 * @see #getExpand()
	 */
	protected static final DIRECTION EXPAND_EDEFAULT = DIRECTION._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getExpand() <em>Expand</em>}' attribute.
	 *
	 * @see #getExpand()
	 */
	protected DIRECTION expand = EXPAND_EDEFAULT;

	/**
	 * The default value of the '{@link #getBackalign() <em>Backalign</em>}' attribute.
	 *
	 * @see #getBackalign()
	 */
	protected static final ALIGN BACKALIGN_EDEFAULT = ALIGN._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getBackalign() <em>Backalign</em>}' attribute.
	 *
	 * @see #getBackalign()
	 */
	protected ALIGN backalign = BACKALIGN_EDEFAULT;

	/**
	 * The default value of the '{@link #getForealign() <em>Forealign</em>}' attribute.
	 *
	 * @see #getForealign()
	 */
	protected static final ALIGN FOREALIGN_EDEFAULT = ALIGN._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getForealign() <em>Forealign</em>}' attribute.
	 *
	 * @see #getForealign()
	 */
	protected ALIGN forealign = FOREALIGN_EDEFAULT;

	/**
	 * The default value of the '{@link #getTextalign() <em>Textalign</em>}' attribute.
	 *
	 * @see #getTextalign()
	 */
	protected static final ALIGN TEXTALIGN_EDEFAULT = ALIGN._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getTextalign() <em>Textalign</em>}' attribute.
	 *
	 * @see #getTextalign()
	 */
	protected ALIGN textalign = TEXTALIGN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMargins() <em>Margins</em>}' containment reference.
	 *
	 * @see #getMargins()
	 */
	protected MARGINS margins;

	/**
	 * The cached value of the '{@link #getBorders() <em>Borders</em>}' containment reference.
	 *
	 * @see #getBorders()
	 */
	protected BORDERS borders;

	/**
	 * The cached value of the '{@link #getPaddings() <em>Paddings</em>}' containment reference.
	 *
	 * @see #getPaddings()
	 */
	protected PADDINGS paddings;

	/**
	 * The default value of the '{@link #getBackcolor() <em>Backcolor</em>}' attribute.
	 *
	 * @see #getBackcolor()
	 */
	protected static final String BACKCOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBackcolor() <em>Backcolor</em>}' attribute.
	 *
	 * @see #getBackcolor()
	 */
	protected String backcolor = BACKCOLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getForecolor() <em>Forecolor</em>}' attribute.
	 *
	 * @see #getForecolor()
	 */
	protected static final String FORECOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getForecolor() <em>Forecolor</em>}' attribute.
	 *
	 * @see #getForecolor()
	 */
	protected String forecolor = FORECOLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getShortcut() <em>Shortcut</em>}' attribute.
	 *
	 * @see #getShortcut()
	 */
	protected static final TELIUMKEY SHORTCUT_EDEFAULT = TELIUMKEY._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getShortcut() <em>Shortcut</em>}' attribute.
	 *
	 * @see #getShortcut()
	 */
	protected TELIUMKEY shortcut = SHORTCUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getVisible() <em>Visible</em>}' attribute.
	 *
	 * @see #getVisible()
	 */
	protected static final BOOL VISIBLE_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getVisible() <em>Visible</em>}' attribute.
	 *
	 * @see #getVisible()
	 */
	protected BOOL visible = VISIBLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getState() <em>State</em>}' attribute.
	 *
	 * @see #getState()
	 */
	protected static final STATE STATE_EDEFAULT = STATE._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getState() <em>State</em>}' attribute.
	 *
	 * @see #getState()
	 */
	protected STATE state = STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatemask() <em>Statemask</em>}' attribute.
	 *
	 * @see #getStatemask()
	 */
	protected static final STATE STATEMASK_EDEFAULT = STATE._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getStatemask() <em>Statemask</em>}' attribute.
	 *
	 * @see #getStatemask()
	 */
	protected STATE statemask = STATEMASK_EDEFAULT;

	/**
	 * The default value of the '{@link #getFocusable() <em>Focusable</em>}' attribute.
	 *
	 * @see #getFocusable()
	 */
	protected static final BOOL FOCUSABLE_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getFocusable() <em>Focusable</em>}' attribute.
	 *
	 * @see #getFocusable()
	 */
	protected BOOL focusable = FOCUSABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClickable() <em>Clickable</em>}' attribute.
	 *
	 * @see #getClickable()
	 */
	protected static final BOOL CLICKABLE_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getClickable() <em>Clickable</em>}' attribute.
	 *
	 * @see #getClickable()
	 */
	protected BOOL clickable = CLICKABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClicksensitive() <em>Clicksensitive</em>}' attribute.
	 *
	 * @see #getClicksensitive()
	 */
	protected static final BOOL CLICKSENSITIVE_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getClicksensitive() <em>Clicksensitive</em>}' attribute.
	 *
	 * @see #getClicksensitive()
	 */
	protected BOOL clicksensitive = CLICKSENSITIVE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPosition() <em>Position</em>}' containment reference.
	 *
	 * @see #getPosition()
	 */
	protected POSITION position;

	/**
	 * This is true if the Position containment reference has been set.
	 */
	protected boolean positionESet;

	/**
	 * The cached value of the '{@link #getSize() <em>Size</em>}' containment reference.
	 *
	 * @see #getSize()
	 */
	protected SIZE size;

	/**
	 * This is true if the Size containment reference has been set.
	 */
	protected boolean sizeESet;

	/**
	 * The cached value of the '{@link #getMaxsize() <em>Maxsize</em>}' containment reference.
	 *
	 * @see #getMaxsize()
	 */
	protected SIZE maxsize;

	/**
	 * This is true if the Maxsize containment reference has been set.
	 */
	protected boolean maxsizeESet;

	/**
	 * The cached value of the '{@link #getMinsize() <em>Minsize</em>}' containment reference.
	 *
	 * @see #getMinsize()
	 */
	protected SIZE minsize;

	/**
	 * This is true if the Minsize containment reference has been set.
	 */
	protected boolean minsizeESet;

	/**
	 * The default value of the '{@link #getGeneratedId() <em>Generated Id</em>}' attribute.
	 *
	 * @see #getGeneratedId()
	 */
	protected static final BigInteger GENERATED_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGeneratedId() <em>Generated Id</em>}' attribute.
	 *
	 * @see #getGeneratedId()
	 */
	protected BigInteger generatedId = GENERATED_ID_EDEFAULT;

	/**
	 * This is true if the Generated Id attribute has been set.
	 */
	protected boolean generatedIdESet;

	/**
	 * Protected because the class is abstract and can only be built through a subclass; every
	 * feature starts from its field initializer, so all enums are _AUTOMATIC_, references and
	 * strings are null and every is-set flag is false.
	 */
	protected WIDGETImpl()
	{
		super();
	}

	/**
	 * Names WIDGET from the package literals as the class this code implements; the
	 * WidgetPackage.WIDGET__ feature IDs used in the reflective switches below are numbered
	 * against it.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return WidgetPackage.Literals.WIDGET;
	}

	/**
	 * Idname is a plain reference, not a containment, so the stored object may be an unresolved
	 * proxy; it is resolved lazily on the first read rather than when the model is loaded.
	 */
	@Override
	public WidgetMapping getIdname()
	{
		// Only a non-null proxy triggers resolution, so an unset idname or one already resolved is
		// returned as is, with no extra work.
		if ((this.idname != null) && this.idname.eIsProxy())
		{
			final InternalEObject oldIdname = (InternalEObject) this.idname;
			// eResolveProxy returns the real object, or the same proxy if it cannot be resolved;
			// writing the result back into the field means later reads skip resolution once it
			// succeeds.
			this.idname = (WidgetMapping) this.eResolveProxy(oldIdname);
			// A RESOLVE event goes out only when the proxy was actually replaced and listeners are
			// attached; a failed resolution leaves the field unchanged and stays silent.
			if ((this.idname != oldIdname) && this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, WidgetPackage.WIDGET__IDNAME, oldIdname,
						this.idname));
			}
		}
		return this.idname;
	}

	/**
	 * Returns the stored value without resolving it, so the caller may get a proxy; eGet uses this
	 * when asked for an unresolved value.
	 */
	public WidgetMapping basicGetIdname()
	{
		return this.idname;
	}

	/**
	 * Sets the idname reference as given, without the null handling of {@link #setIdname(WidgetMapping)}.
	 */
	@Deprecated
	public void setIdnameGen(final WidgetMapping newIdname)
	{
		final WidgetMapping oldIdname = this.idname;
		this.idname = newIdname;
		final boolean oldIdnameESet = this.idnameESet;
		// The flag becomes true whatever newIdname is, even null when this method is called
		// directly, so isSetIdname can then report true while the value is null.
		this.idnameESet = true;
		if (this.eNotificationRequired())
		{
			// The last argument marks the event as an is-set change only on the first set: after
			// unsetIdname, setIdnameGen(m) sends true; a second setIdnameGen(m) sends false.
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__IDNAME, oldIdname,
					this.idname, !oldIdnameESet));
		}
	}

	/**
	 * Setting null unsets the idname reference.
	 */
	@Override
	public void setIdname(final WidgetMapping newIdname)
	{
		// Null is treated as a request to unset, so setIdname(null) leaves both the value and
		// isSetIdname cleared and eIsSet reports the feature as not set.
		if (newIdname == null)
		{
			this.unsetIdname();
		}
		else
		{
			this.setIdnameGen(newIdname);
		}
	}

	@Override
	public void unsetIdname()
	{
		// Old value and old flag are captured before clearing so the UNSET event can report them;
		// it marks an is-set change only if the reference was set, so a second unset in a row
		// sends false.
		final WidgetMapping oldIdname = this.idname;
		final boolean oldIdnameESet = this.idnameESet;
		this.idname = null;
		this.idnameESet = false;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__IDNAME, oldIdname, null,
					oldIdnameESet));
		}
	}

	@Override
	public boolean isSetIdname()
	{
		// Reads the flag, not the value; because setIdname(null) goes through unsetIdname, the two
		// agree unless setIdnameGen was called with null.
		return this.idnameESet;
	}

	/**
	 * Item is a containment reference, so the stored child is returned directly and no proxy
	 * resolution happens here.
	 */
	@Override
	public ITEM getItem()
	{
		return this.item;
	}

	/**
	 * Updates only this side: it stores the child, marks the feature set and queues a SET event in
	 * the chain; it does not change the child's container, so callers must have done that already
	 * and must dispatch the returned chain.
	 */
	public NotificationChain basicSetItem(final ITEM newItem, NotificationChain msgs)
	{
		final ITEM oldItem = this.item;
		this.item = newItem;
		final boolean oldItemESet = this.itemESet;
		this.itemESet = true;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__ITEM, oldItem, newItem, !oldItemESet);
			// When no chain exists yet, the notification itself becomes the chain, since
			// ENotificationImpl is a NotificationChain; later events are added to it and delivered
			// together by one dispatch.
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * A new child replaces the old one in three steps: the old child drops its container, the new
	 * child takes this widget as container, then the field and flag are updated, and one chain
	 * carries all the resulting events.
	 */
	@Override
	public void setItem(final ITEM newItem)
	{
		if (newItem != this.item)
		{
			NotificationChain msgs = null;
			// The negative feature code, EOPPOSITE_FEATURE_BASE minus the feature ID, is EMF's way
			// of naming a containment that has no declared opposite; the old child uses it to
			// clear its container link to this widget.
			if (this.item != null)
			{
				msgs = ((InternalEObject) this.item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__ITEM, null, msgs);
			}
			if (newItem != null)
			{
				// Attaching makes this widget the child's container; if the child sat in another
				// container, EMF first removes it there, which calls that container's
				// eInverseRemove and clears its field.
				msgs = ((InternalEObject) newItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WidgetPackage.WIDGET__ITEM,
						null, msgs);
			}
			// The local field is written last, after both ends are updated, so every queued event
			// is delivered together by the single dispatch below.
			msgs = this.basicSetItem(newItem, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			// Passing the current child again changes no ownership; it only marks the feature set.
			// With listeners it sends a touch SET whose old and new values are the same object,
			// marked as an is-set change only if the feature was unset before.
			final boolean oldItemESet = this.itemESet;
			this.itemESet = true;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__ITEM, newItem,
						newItem, !oldItemESet));
			}
		}
	}

	/**
	 * Counterpart of basicSetItem: it clears the field and the flag and queues an UNSET event,
	 * leaving the child's container untouched; unsetItem and eInverseRemove both use it.
	 */
	public NotificationChain basicUnsetItem(NotificationChain msgs)
	{
		final ITEM oldItem = this.item;
		this.item = null;
		final boolean oldItemESet = this.itemESet;
		this.itemESet = false;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					WidgetPackage.WIDGET__ITEM, oldItem, null, oldItemESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Unlike setItem(null), which leaves the feature marked set with a null value, this clears the
	 * flag as well.
	 */
	@Override
	public void unsetItem()
	{
		if (this.item != null)
		{
			NotificationChain msgs = null;
			// The child gives up this widget as its container before the field is cleared; its
			// events and the local UNSET share one chain.
			msgs = ((InternalEObject) this.item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- WidgetPackage.WIDGET__ITEM, null, msgs);
			msgs = this.basicUnsetItem(msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			// With no child there is nothing to detach, so only the flag is cleared; the UNSET
			// event then has null on both sides and marks an is-set change only if the flag was
			// true.
			final boolean oldItemESet = this.itemESet;
			this.itemESet = false;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__ITEM, null, null,
						oldItemESet));
			}
		}
	}

	/**
	 * Reports the flag, which can differ from a null check: after setItem(null) on a widget
	 * holding child X, X is detached and item is null, yet isSetItem returns true because
	 * basicSetItem marked it set.
	 */
	@Override
	public boolean isSetItem()
	{
		return this.itemESet;
	}

	@Override
	public DIRECTION getGrow()
	{
		return this.grow;
	}

	/**
	 * Grow has no is-set flag; null is replaced by GROW_EDEFAULT, and eIsSet only compares with
	 * that default, so setting _AUTOMATIC_ explicitly reads as not set afterwards.
	 */
	@Override
	public void setGrow(final DIRECTION newGrow)
	{
		final DIRECTION oldGrow = this.grow;
		this.grow = (newGrow == null) ? WIDGETImpl.GROW_EDEFAULT : newGrow;
		if (this.eNotificationRequired())
		{
			// The event is sent even when the value did not change, for example setGrow(null) on a
			// fresh widget sends SET from _AUTOMATIC_ to _AUTOMATIC_.
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__GROW, oldGrow, this.grow));
		}
	}

	@Override
	public DIRECTION getShrink()
	{
		return this.shrink;
	}

	@Override
	public void setShrink(final DIRECTION newShrink)
	{
		final DIRECTION oldShrink = this.shrink;
		// Same null-to-default substitution as grow: setShrink(null) stores SHRINK_EDEFAULT, so
		// the field is never null after a set.
		this.shrink = (newShrink == null) ? WIDGETImpl.SHRINK_EDEFAULT : newShrink;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__SHRINK, oldShrink,
					this.shrink));
		}
	}

	@Override
	public DIRECTION getExpand()
	{
		return this.expand;
	}

	@Override
	public void setExpand(final DIRECTION newExpand)
	{
		final DIRECTION oldExpand = this.expand;
		// Null becomes EXPAND_EDEFAULT; listeners are notified even when the stored value stays
		// the same.
		this.expand = (newExpand == null) ? WIDGETImpl.EXPAND_EDEFAULT : newExpand;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__EXPAND, oldExpand,
					this.expand));
		}
	}

	@Override
	public ALIGN getBackalign()
	{
		return this.backalign;
	}

	@Override
	public void setBackalign(final ALIGN newBackalign)
	{
		final ALIGN oldBackalign = this.backalign;
		// The three align features work the same way: null maps to the ALIGN _AUTOMATIC_ default,
		// and eIsSet reports a value as set only when it differs from that default.
		this.backalign = (newBackalign == null) ? WIDGETImpl.BACKALIGN_EDEFAULT : newBackalign;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__BACKALIGN, oldBackalign,
					this.backalign));
		}
	}

	@Override
	public ALIGN getForealign()
	{
		return this.forealign;
	}

	@Override
	public void setForealign(final ALIGN newForealign)
	{
		final ALIGN oldForealign = this.forealign;
		// Null becomes FOREALIGN_EDEFAULT, so getForealign never returns null.
		this.forealign = (newForealign == null) ? WIDGETImpl.FOREALIGN_EDEFAULT : newForealign;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__FOREALIGN, oldForealign,
					this.forealign));
		}
	}

	@Override
	public ALIGN getTextalign()
	{
		return this.textalign;
	}

	@Override
	public void setTextalign(final ALIGN newTextalign)
	{
		final ALIGN oldTextalign = this.textalign;
		// Null becomes TEXTALIGN_EDEFAULT, and a SET event follows whether or not the value
		// changed.
		this.textalign = (newTextalign == null) ? WIDGETImpl.TEXTALIGN_EDEFAULT : newTextalign;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__TEXTALIGN, oldTextalign,
					this.textalign));
		}
	}

	/**
	 * Margins, borders and paddings are containments without an is-set flag, so being set simply
	 * means being non-null.
	 */
	@Override
	public MARGINS getMargins()
	{
		return this.margins;
	}

	/**
	 * Stores the child and queues a SET event without the is-set argument, since this feature has
	 * no flag; the child's container link is the caller's job.
	 */
	public NotificationChain basicSetMargins(final MARGINS newMargins, NotificationChain msgs)
	{
		final MARGINS oldMargins = this.margins;
		this.margins = newMargins;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__MARGINS, oldMargins, newMargins);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Follows setItem's detach, attach, store and dispatch order, but with no flag to maintain.
	 */
	@Override
	public void setMargins(final MARGINS newMargins)
	{
		// Passing the current margins object again changes nothing, yet listeners still get a
		// touch SET event with the same old and new value.
		if (newMargins != this.margins)
		{
			NotificationChain msgs = null;
			if (this.margins != null)
			{
				// The old margins object gives up this widget as its container before the
				// replacement is attached, so it never has two owners.
				msgs = ((InternalEObject) this.margins).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MARGINS, null, msgs);
			}
			if (newMargins != null)
			{
				// Attaching may take the margins object away from another widget, whose
				// eInverseRemove then sets that widget's margins to null.
				msgs = ((InternalEObject) newMargins).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MARGINS, null, msgs);
			}
			// The field is updated after both inverse calls and their events are added to the same
			// chain, which one dispatch then delivers.
			msgs = this.basicSetMargins(newMargins, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__MARGINS, newMargins,
					newMargins));
		}
	}

	@Override
	public BORDERS getBorders()
	{
		return this.borders;
	}

	/**
	 * Borders uses the same low-level pattern as margins: store, queue a SET in the chain, and
	 * leave container bookkeeping to the caller.
	 */
	public NotificationChain basicSetBorders(final BORDERS newBorders, NotificationChain msgs)
	{
		final BORDERS oldBorders = this.borders;
		this.borders = newBorders;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__BORDERS, oldBorders, newBorders);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setBorders(final BORDERS newBorders)
	{
		// Same-object calls skip the ownership work and only send a touch event; setBorders(null)
		// detaches the current borders and leaves the field null.
		if (newBorders != this.borders)
		{
			NotificationChain msgs = null;
			if (this.borders != null)
			{
				msgs = ((InternalEObject) this.borders).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__BORDERS, null, msgs);
			}
			if (newBorders != null)
			{
				msgs = ((InternalEObject) newBorders).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__BORDERS, null, msgs);
			}
			msgs = this.basicSetBorders(newBorders, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__BORDERS, newBorders,
					newBorders));
		}
	}

	@Override
	public PADDINGS getPaddings()
	{
		return this.paddings;
	}

	/**
	 * Paddings follows the margins pattern: a flagless containment where null means not set.
	 */
	public NotificationChain basicSetPaddings(final PADDINGS newPaddings, NotificationChain msgs)
	{
		final PADDINGS oldPaddings = this.paddings;
		this.paddings = newPaddings;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__PADDINGS, oldPaddings, newPaddings);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setPaddings(final PADDINGS newPaddings)
	{
		// A different object triggers detach of the old paddings and attach of the new one, then
		// the local store; the same object only triggers a touch event.
		if (newPaddings != this.paddings)
		{
			NotificationChain msgs = null;
			if (this.paddings != null)
			{
				msgs = ((InternalEObject) this.paddings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__PADDINGS, null, msgs);
			}
			if (newPaddings != null)
			{
				msgs = ((InternalEObject) newPaddings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__PADDINGS, null, msgs);
			}
			msgs = this.basicSetPaddings(newPaddings, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__PADDINGS, newPaddings,
					newPaddings));
		}
	}

	@Override
	public String getBackcolor()
	{
		return this.backcolor;
	}

	/**
	 * Unlike the enum features, null is stored as given, since BACKCOLOR_EDEFAULT is null; eIsSet
	 * then reports set exactly when the string is non-null.
	 */
	@Override
	public void setBackcolor(final String newBackcolor)
	{
		final String oldBackcolor = this.backcolor;
		this.backcolor = newBackcolor;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__BACKCOLOR, oldBackcolor,
					this.backcolor));
		}
	}

	@Override
	public String getForecolor()
	{
		return this.forecolor;
	}

	/**
	 * Forecolor matches backcolor: any string, including null, is stored unchanged and a SET event
	 * follows.
	 */
	@Override
	public void setForecolor(final String newForecolor)
	{
		final String oldForecolor = this.forecolor;
		this.forecolor = newForecolor;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__FORECOLOR, oldForecolor,
					this.forecolor));
		}
	}

	@Override
	public TELIUMKEY getShortcut()
	{
		return this.shortcut;
	}

	/**
	 * Null becomes SHORTCUT_EDEFAULT, the TELIUMKEY _AUTOMATIC_ value, so the shortcut field is
	 * never null.
	 */
	@Override
	public void setShortcut(final TELIUMKEY newShortcut)
	{
		final TELIUMKEY oldShortcut = this.shortcut;
		this.shortcut = (newShortcut == null) ? WIDGETImpl.SHORTCUT_EDEFAULT : newShortcut;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__SHORTCUT, oldShortcut,
					this.shortcut));
		}
	}

	@Override
	public BOOL getVisible()
	{
		return this.visible;
	}

	/**
	 * Visible, focusable, clickable and clicksensitive are BOOL enums with the same
	 * null-to-_AUTOMATIC_ rule; eIsSet treats _AUTOMATIC_ as not set.
	 */
	@Override
	public void setVisible(final BOOL newVisible)
	{
		final BOOL oldVisible = this.visible;
		this.visible = (newVisible == null) ? WIDGETImpl.VISIBLE_EDEFAULT : newVisible;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__VISIBLE, oldVisible,
					this.visible));
		}
	}

	@Override
	public STATE getState()
	{
		return this.state;
	}

	/**
	 * State and statemask both use STATE _AUTOMATIC_ as their default, and null becomes that
	 * default.
	 */
	@Override
	public void setState(final STATE newState)
	{
		final STATE oldState = this.state;
		this.state = (newState == null) ? WIDGETImpl.STATE_EDEFAULT : newState;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__STATE, oldState,
					this.state));
		}
	}

	@Override
	public STATE getStatemask()
	{
		return this.statemask;
	}

	/**
	 * The same substitution as setState; eIsSet checks the two fields independently against their
	 * own defaults.
	 */
	@Override
	public void setStatemask(final STATE newStatemask)
	{
		final STATE oldStatemask = this.statemask;
		this.statemask = (newStatemask == null) ? WIDGETImpl.STATEMASK_EDEFAULT : newStatemask;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__STATEMASK, oldStatemask,
					this.statemask));
		}
	}

	@Override
	public BOOL getFocusable()
	{
		return this.focusable;
	}

	/**
	 * Null becomes FOCUSABLE_EDEFAULT before the value is stored and announced.
	 */
	@Override
	public void setFocusable(final BOOL newFocusable)
	{
		final BOOL oldFocusable = this.focusable;
		this.focusable = (newFocusable == null) ? WIDGETImpl.FOCUSABLE_EDEFAULT : newFocusable;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__FOCUSABLE, oldFocusable,
					this.focusable));
		}
	}

	@Override
	public BOOL getClickable()
	{
		return this.clickable;
	}

	/**
	 * Null becomes CLICKABLE_EDEFAULT; the event reports the value as actually stored, not the
	 * argument.
	 */
	@Override
	public void setClickable(final BOOL newClickable)
	{
		final BOOL oldClickable = this.clickable;
		this.clickable = (newClickable == null) ? WIDGETImpl.CLICKABLE_EDEFAULT : newClickable;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__CLICKABLE, oldClickable,
					this.clickable));
		}
	}

	@Override
	public BOOL getClicksensitive()
	{
		return this.clicksensitive;
	}

	/**
	 * Null becomes CLICKSENSITIVE_EDEFAULT, as with the other BOOL features.
	 */
	@Override
	public void setClicksensitive(final BOOL newClicksensitive)
	{
		final BOOL oldClicksensitive = this.clicksensitive;
		this.clicksensitive = (newClicksensitive == null) ? WIDGETImpl.CLICKSENSITIVE_EDEFAULT : newClicksensitive;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__CLICKSENSITIVE,
					oldClicksensitive, this.clicksensitive));
		}
	}

	/**
	 * Position, size, maxsize and minsize are containments that also carry an is-set flag, so
	 * their handling mirrors item rather than margins.
	 */
	@Override
	public POSITION getPosition()
	{
		return this.position;
	}

	/**
	 * Stores the position, marks it set and queues a SET event whose last argument is true only if
	 * the flag was false before.
	 */
	public NotificationChain basicSetPosition(final POSITION newPosition, NotificationChain msgs)
	{
		final POSITION oldPosition = this.position;
		this.position = newPosition;
		final boolean oldPositionESet = this.positionESet;
		this.positionESet = true;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__POSITION, oldPosition, newPosition, !oldPositionESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Example on a fresh widget with position P: setPosition(P) attaches P, stores it and sends
	 * SET null to P with an is-set change; setPosition(P) again only sends a touch event with no
	 * is-set change.
	 */
	@Override
	public void setPosition(final POSITION newPosition)
	{
		if (newPosition != this.position)
		{
			NotificationChain msgs = null;
			if (this.position != null)
			{
				// The old position's container link is cleared first so it is not left pointing at
				// this widget.
				msgs = ((InternalEObject) this.position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__POSITION, null, msgs);
			}
			if (newPosition != null)
			{
				msgs = ((InternalEObject) newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__POSITION, null, msgs);
			}
			msgs = this.basicSetPosition(newPosition, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			// The same object is kept but the feature is still marked set, which matters when the
			// value was already there but the flag had been cleared.
			final boolean oldPositionESet = this.positionESet;
			this.positionESet = true;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__POSITION, newPosition,
						newPosition, !oldPositionESet));
			}
		}
	}

	/**
	 * Clears field and flag and queues UNSET; called by unsetPosition after detaching, and by
	 * eInverseRemove when the position moves to another container.
	 */
	public NotificationChain basicUnsetPosition(NotificationChain msgs)
	{
		final POSITION oldPosition = this.position;
		this.position = null;
		final boolean oldPositionESet = this.positionESet;
		this.positionESet = false;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					WidgetPackage.WIDGET__POSITION, oldPosition, null, oldPositionESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * Detaches any current position and clears the flag; if no position is held, only the flag is
	 * cleared and an UNSET null-to-null event is sent.
	 */
	@Override
	public void unsetPosition()
	{
		if (this.position != null)
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject) this.position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- WidgetPackage.WIDGET__POSITION, null, msgs);
			msgs = this.basicUnsetPosition(msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldPositionESet = this.positionESet;
			this.positionESet = false;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__POSITION, null,
						null, oldPositionESet));
			}
		}
	}

	/**
	 * Reads the flag, so after setPosition(null) it reports true even though getPosition returns
	 * null.
	 */
	@Override
	public boolean isSetPosition()
	{
		return this.positionESet;
	}

	@Override
	public SIZE getSize()
	{
		return this.size;
	}

	/**
	 * Size, maxsize and minsize share one type but are separate containments, each with its own
	 * field, flag and feature ID.
	 */
	public NotificationChain basicSetSize(final SIZE newSize, NotificationChain msgs)
	{
		final SIZE oldSize = this.size;
		this.size = newSize;
		final boolean oldSizeESet = this.sizeESet;
		this.sizeESet = true;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__SIZE, oldSize, newSize, !oldSizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setSize(final SIZE newSize)
	{
		// The size setter uses the same detach, attach, store order as setPosition; handing this
		// widget's current maxsize object to setSize moves it, since attaching clears the maxsize
		// field through eInverseRemove.
		if (newSize != this.size)
		{
			NotificationChain msgs = null;
			if (this.size != null)
			{
				msgs = ((InternalEObject) this.size).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__SIZE, null, msgs);
			}
			if (newSize != null)
			{
				msgs = ((InternalEObject) newSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__SIZE, null, msgs);
			}
			msgs = this.basicSetSize(newSize, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldSizeESet = this.sizeESet;
			this.sizeESet = true;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__SIZE, newSize,
						newSize, !oldSizeESet));
			}
		}
	}

	/**
	 * Clears size and its flag together and queues UNSET, reporting whether the flag was set
	 * before.
	 */
	public NotificationChain basicUnsetSize(NotificationChain msgs)
	{
		final SIZE oldSize = this.size;
		this.size = null;
		final boolean oldSizeESet = this.sizeESet;
		this.sizeESet = false;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					WidgetPackage.WIDGET__SIZE, oldSize, null, oldSizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void unsetSize()
	{
		// A held size is detached before the local unset; with none held, only the flag changes.
		if (this.size != null)
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject) this.size).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- WidgetPackage.WIDGET__SIZE, null, msgs);
			msgs = this.basicUnsetSize(msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldSizeESet = this.sizeESet;
			this.sizeESet = false;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__SIZE, null, null,
						oldSizeESet));
			}
		}
	}

	@Override
	public boolean isSetSize()
	{
		return this.sizeESet;
	}

	@Override
	public SIZE getMaxsize()
	{
		return this.maxsize;
	}

	/**
	 * Stores maxsize, marks it set, and queues SET flagged as an is-set change on the first set.
	 */
	public NotificationChain basicSetMaxsize(final SIZE newMaxsize, NotificationChain msgs)
	{
		final SIZE oldMaxsize = this.maxsize;
		this.maxsize = newMaxsize;
		final boolean oldMaxsizeESet = this.maxsizeESet;
		this.maxsizeESet = true;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__MAXSIZE, oldMaxsize, newMaxsize, !oldMaxsizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setMaxsize(final SIZE newMaxsize)
	{
		// Maxsize replacement follows the shared order: old child detached, new child attached,
		// field stored, one dispatch.
		if (newMaxsize != this.maxsize)
		{
			NotificationChain msgs = null;
			if (this.maxsize != null)
			{
				msgs = ((InternalEObject) this.maxsize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MAXSIZE, null, msgs);
			}
			if (newMaxsize != null)
			{
				msgs = ((InternalEObject) newMaxsize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MAXSIZE, null, msgs);
			}
			msgs = this.basicSetMaxsize(newMaxsize, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldMaxsizeESet = this.maxsizeESet;
			this.maxsizeESet = true;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__MAXSIZE, newMaxsize,
						newMaxsize, !oldMaxsizeESet));
			}
		}
	}

	/**
	 * Clears maxsize and its flag; reached from unsetMaxsize and from eInverseRemove.
	 */
	public NotificationChain basicUnsetMaxsize(NotificationChain msgs)
	{
		final SIZE oldMaxsize = this.maxsize;
		this.maxsize = null;
		final boolean oldMaxsizeESet = this.maxsizeESet;
		this.maxsizeESet = false;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					WidgetPackage.WIDGET__MAXSIZE, oldMaxsize, null, oldMaxsizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void unsetMaxsize()
	{
		// Detaches a held maxsize before clearing; otherwise only the flag is cleared.
		if (this.maxsize != null)
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject) this.maxsize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- WidgetPackage.WIDGET__MAXSIZE, null, msgs);
			msgs = this.basicUnsetMaxsize(msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldMaxsizeESet = this.maxsizeESet;
			this.maxsizeESet = false;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__MAXSIZE, null, null,
						oldMaxsizeESet));
			}
		}
	}

	@Override
	public boolean isSetMaxsize()
	{
		return this.maxsizeESet;
	}

	@Override
	public SIZE getMinsize()
	{
		return this.minsize;
	}

	/**
	 * Stores minsize, marks it set and queues the SET event in the caller's chain.
	 */
	public NotificationChain basicSetMinsize(final SIZE newMinsize, NotificationChain msgs)
	{
		final SIZE oldMinsize = this.minsize;
		this.minsize = newMinsize;
		final boolean oldMinsizeESet = this.minsizeESet;
		this.minsizeESet = true;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					WidgetPackage.WIDGET__MINSIZE, oldMinsize, newMinsize, !oldMinsizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setMinsize(final SIZE newMinsize)
	{
		// Minsize replacement uses the same steps; passing the held object again only marks it set
		// and sends a touch event.
		if (newMinsize != this.minsize)
		{
			NotificationChain msgs = null;
			if (this.minsize != null)
			{
				msgs = ((InternalEObject) this.minsize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MINSIZE, null, msgs);
			}
			if (newMinsize != null)
			{
				msgs = ((InternalEObject) newMinsize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- WidgetPackage.WIDGET__MINSIZE, null, msgs);
			}
			msgs = this.basicSetMinsize(newMinsize, msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldMinsizeESet = this.minsizeESet;
			this.minsizeESet = true;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__MINSIZE, newMinsize,
						newMinsize, !oldMinsizeESet));
			}
		}
	}

	/**
	 * Clears minsize and its flag and queues UNSET in the chain.
	 */
	public NotificationChain basicUnsetMinsize(NotificationChain msgs)
	{
		final SIZE oldMinsize = this.minsize;
		this.minsize = null;
		final boolean oldMinsizeESet = this.minsizeESet;
		this.minsizeESet = false;
		if (this.eNotificationRequired())
		{
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET,
					WidgetPackage.WIDGET__MINSIZE, oldMinsize, null, oldMinsizeESet);
			if (msgs == null)
			{
				msgs = notification;
			}
			else
			{
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void unsetMinsize()
	{
		// Detaches a held minsize first; with none held, the flag alone is cleared and an UNSET
		// event with null values is sent.
		if (this.minsize != null)
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject) this.minsize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- WidgetPackage.WIDGET__MINSIZE, null, msgs);
			msgs = this.basicUnsetMinsize(msgs);
			if (msgs != null)
			{
				msgs.dispatch();
			}
		}
		else
		{
			final boolean oldMinsizeESet = this.minsizeESet;
			this.minsizeESet = false;
			if (this.eNotificationRequired())
			{
				this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__MINSIZE, null, null,
						oldMinsizeESet));
			}
		}
	}

	@Override
	public boolean isSetMinsize()
	{
		return this.minsizeESet;
	}

	@Override
	public BigInteger getGeneratedId()
	{
		return this.generatedId;
	}

	/**
	 * Unlike setIdname, null is not turned into an unset: setGeneratedId(null) stores null and
	 * still marks the feature set, so toString prints null rather than <unset>.
	 */
	@Override
	public void setGeneratedId(final BigInteger newGeneratedId)
	{
		final BigInteger oldGeneratedId = this.generatedId;
		this.generatedId = newGeneratedId;
		final boolean oldGeneratedIdESet = this.generatedIdESet;
		this.generatedIdESet = true;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.SET, WidgetPackage.WIDGET__GENERATED_ID,
					oldGeneratedId, this.generatedId, !oldGeneratedIdESet));
		}
	}

	@Override
	public void unsetGeneratedId()
	{
		// Old value and flag are captured first so the UNSET event can report them; the value is
		// reset to GENERATED_ID_EDEFAULT, which is null.
		final BigInteger oldGeneratedId = this.generatedId;
		final boolean oldGeneratedIdESet = this.generatedIdESet;
		this.generatedId = WIDGETImpl.GENERATED_ID_EDEFAULT;
		this.generatedIdESet = false;
		if (this.eNotificationRequired())
		{
			this.eNotify(new ENotificationImpl(this, Notification.UNSET, WidgetPackage.WIDGET__GENERATED_ID,
					oldGeneratedId, WIDGETImpl.GENERATED_ID_EDEFAULT, oldGeneratedIdESet));
		}
	}

	@Override
	public boolean isSetGeneratedId()
	{
		return this.generatedIdESet;
	}

	/**
	 * Called back on this widget when a contained child leaves it, either through the inverse
	 * calls in this class's setters or when the child is attached elsewhere; it clears only this
	 * side, without calling the child again.
	 */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID,
			final NotificationChain msgs)
	{
		switch (featureID)
		{
			case WidgetPackage.WIDGET__ITEM:
				// Features with is-set flags go through basicUnset, so a child moved away also
				// leaves its feature unset; margins, borders and paddings have no flag and are set
				// to null instead.
				return this.basicUnsetItem(msgs);
			case WidgetPackage.WIDGET__MARGINS:
				return this.basicSetMargins(null, msgs);
			case WidgetPackage.WIDGET__BORDERS:
				return this.basicSetBorders(null, msgs);
			case WidgetPackage.WIDGET__PADDINGS:
				return this.basicSetPaddings(null, msgs);
			case WidgetPackage.WIDGET__POSITION:
				return this.basicUnsetPosition(msgs);
			case WidgetPackage.WIDGET__SIZE:
				// Example: widget A holds size S; calling setSize(S) on widget B attaches S to B,
				// EMF removes S from A, and A arrives here with WIDGET__SIZE, so A.size becomes
				// null and sizeESet false.
				return this.basicUnsetSize(msgs);
			case WidgetPackage.WIDGET__MAXSIZE:
				return this.basicUnsetMaxsize(msgs);
			case WidgetPackage.WIDGET__MINSIZE:
				return this.basicUnsetMinsize(msgs);
		}
		// IDs not handled above belong to inherited features and are passed to INCLUDEELEMENTImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Maps a feature ID to its typed getter; only idname uses the resolve flag, and coreType is
	 * ignored for all features here.
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType)
	{
		switch (featureID)
		{
			case WidgetPackage.WIDGET__IDNAME:
				// With resolve false the stored proxy is returned as is, which lets callers
				// inspect an unresolved reference without loading its target.
				if (resolve)
				{
					return this.getIdname();
				}
				return this.basicGetIdname();
			case WidgetPackage.WIDGET__ITEM:
				return this.getItem();
			case WidgetPackage.WIDGET__GROW:
				return this.getGrow();
			case WidgetPackage.WIDGET__SHRINK:
				return this.getShrink();
			case WidgetPackage.WIDGET__EXPAND:
				return this.getExpand();
			case WidgetPackage.WIDGET__BACKALIGN:
				return this.getBackalign();
			case WidgetPackage.WIDGET__FOREALIGN:
				return this.getForealign();
			case WidgetPackage.WIDGET__TEXTALIGN:
				return this.getTextalign();
			case WidgetPackage.WIDGET__MARGINS:
				return this.getMargins();
			case WidgetPackage.WIDGET__BORDERS:
				return this.getBorders();
			case WidgetPackage.WIDGET__PADDINGS:
				return this.getPaddings();
			case WidgetPackage.WIDGET__BACKCOLOR:
				return this.getBackcolor();
			case WidgetPackage.WIDGET__FORECOLOR:
				return this.getForecolor();
			case WidgetPackage.WIDGET__SHORTCUT:
				return this.getShortcut();
			case WidgetPackage.WIDGET__VISIBLE:
				return this.getVisible();
			case WidgetPackage.WIDGET__STATE:
				return this.getState();
			case WidgetPackage.WIDGET__STATEMASK:
				return this.getStatemask();
			case WidgetPackage.WIDGET__FOCUSABLE:
				return this.getFocusable();
			case WidgetPackage.WIDGET__CLICKABLE:
				return this.getClickable();
			case WidgetPackage.WIDGET__CLICKSENSITIVE:
				return this.getClicksensitive();
			case WidgetPackage.WIDGET__POSITION:
				return this.getPosition();
			case WidgetPackage.WIDGET__SIZE:
				return this.getSize();
			case WidgetPackage.WIDGET__MAXSIZE:
				return this.getMaxsize();
			case WidgetPackage.WIDGET__MINSIZE:
				return this.getMinsize();
			case WidgetPackage.WIDGET__GENERATED_ID:
				return this.getGeneratedId();
		}
		// Inherited feature IDs are answered by INCLUDEELEMENTImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException; null then follows each setter's rule, for example unset for idname,
	 * default for the enums, detach for containments.
	 */
	@Override
	public void eSet(final int featureID, final Object newValue)
	{
		switch (featureID)
		{
			case WidgetPackage.WIDGET__IDNAME:
				this.setIdname((WidgetMapping) newValue);
				return;
			case WidgetPackage.WIDGET__ITEM:
				this.setItem((ITEM) newValue);
				return;
			case WidgetPackage.WIDGET__GROW:
				this.setGrow((DIRECTION) newValue);
				return;
			case WidgetPackage.WIDGET__SHRINK:
				this.setShrink((DIRECTION) newValue);
				return;
			case WidgetPackage.WIDGET__EXPAND:
				this.setExpand((DIRECTION) newValue);
				return;
			case WidgetPackage.WIDGET__BACKALIGN:
				this.setBackalign((ALIGN) newValue);
				return;
			case WidgetPackage.WIDGET__FOREALIGN:
				this.setForealign((ALIGN) newValue);
				return;
			case WidgetPackage.WIDGET__TEXTALIGN:
				this.setTextalign((ALIGN) newValue);
				return;
			case WidgetPackage.WIDGET__MARGINS:
				this.setMargins((MARGINS) newValue);
				return;
			case WidgetPackage.WIDGET__BORDERS:
				this.setBorders((BORDERS) newValue);
				return;
			case WidgetPackage.WIDGET__PADDINGS:
				this.setPaddings((PADDINGS) newValue);
				return;
			case WidgetPackage.WIDGET__BACKCOLOR:
				this.setBackcolor((String) newValue);
				return;
			case WidgetPackage.WIDGET__FORECOLOR:
				this.setForecolor((String) newValue);
				return;
			case WidgetPackage.WIDGET__SHORTCUT:
				this.setShortcut((TELIUMKEY) newValue);
				return;
			case WidgetPackage.WIDGET__VISIBLE:
				this.setVisible((BOOL) newValue);
				return;
			case WidgetPackage.WIDGET__STATE:
				this.setState((STATE) newValue);
				return;
			case WidgetPackage.WIDGET__STATEMASK:
				this.setStatemask((STATE) newValue);
				return;
			case WidgetPackage.WIDGET__FOCUSABLE:
				this.setFocusable((BOOL) newValue);
				return;
			case WidgetPackage.WIDGET__CLICKABLE:
				this.setClickable((BOOL) newValue);
				return;
			case WidgetPackage.WIDGET__CLICKSENSITIVE:
				this.setClicksensitive((BOOL) newValue);
				return;
			case WidgetPackage.WIDGET__POSITION:
				this.setPosition((POSITION) newValue);
				return;
			case WidgetPackage.WIDGET__SIZE:
				this.setSize((SIZE) newValue);
				return;
			case WidgetPackage.WIDGET__MAXSIZE:
				this.setMaxsize((SIZE) newValue);
				return;
			case WidgetPackage.WIDGET__MINSIZE:
				this.setMinsize((SIZE) newValue);
				return;
			case WidgetPackage.WIDGET__GENERATED_ID:
				this.setGeneratedId((BigInteger) newValue);
				return;
		}
		// IDs not listed here belong to inherited features and are set by the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Uses three strategies: features with flags call their unset method, enum and string
	 * attributes are set back to their defaults, and flagless containments are set to null.
	 */
	@Override
	public void eUnset(final int featureID)
	{
		switch (featureID)
		{
			case WidgetPackage.WIDGET__IDNAME:
				this.unsetIdname();
				return;
			case WidgetPackage.WIDGET__ITEM:
				this.unsetItem();
				return;
			case WidgetPackage.WIDGET__GROW:
				// Grow has no flag, so unsetting means storing the default; eIsSet compares with
				// that default and then reports false.
				this.setGrow(GROW_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__SHRINK:
				this.setShrink(SHRINK_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__EXPAND:
				this.setExpand(EXPAND_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__BACKALIGN:
				this.setBackalign(BACKALIGN_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__FOREALIGN:
				this.setForealign(FOREALIGN_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__TEXTALIGN:
				this.setTextalign(TEXTALIGN_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__MARGINS:
				// Setting null detaches the current margins object and notifies; eIsSet then
				// reports false because it only checks for non-null.
				this.setMargins((MARGINS) null);
				return;
			case WidgetPackage.WIDGET__BORDERS:
				this.setBorders((BORDERS) null);
				return;
			case WidgetPackage.WIDGET__PADDINGS:
				this.setPaddings((PADDINGS) null);
				return;
			case WidgetPackage.WIDGET__BACKCOLOR:
				// Backcolor's default is null, so this stores null, which eIsSet reads as not set.
				this.setBackcolor(BACKCOLOR_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__FORECOLOR:
				this.setForecolor(FORECOLOR_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__SHORTCUT:
				this.setShortcut(SHORTCUT_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__VISIBLE:
				this.setVisible(VISIBLE_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__STATE:
				this.setState(STATE_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__STATEMASK:
				this.setStatemask(STATEMASK_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__FOCUSABLE:
				this.setFocusable(FOCUSABLE_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__CLICKABLE:
				this.setClickable(CLICKABLE_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__CLICKSENSITIVE:
				this.setClicksensitive(CLICKSENSITIVE_EDEFAULT);
				return;
			case WidgetPackage.WIDGET__POSITION:
				// Position has a flag, so it is unset rather than set to null; setPosition(null)
				// would leave it marked set.
				this.unsetPosition();
				return;
			case WidgetPackage.WIDGET__SIZE:
				this.unsetSize();
				return;
			case WidgetPackage.WIDGET__MAXSIZE:
				this.unsetMaxsize();
				return;
			case WidgetPackage.WIDGET__MINSIZE:
				this.unsetMinsize();
				return;
			case WidgetPackage.WIDGET__GENERATED_ID:
				this.unsetGeneratedId();
				return;
		}
		// Inherited feature IDs are unset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * The meaning of set varies by feature: the flag for idname, item, position, size, maxsize,
	 * minsize and generatedId; a non-null check for margins, borders and paddings; and inequality
	 * with the default for enums and strings.
	 */
	@Override
	public boolean eIsSet(final int featureID)
	{
		switch (featureID)
		{
			case WidgetPackage.WIDGET__IDNAME:
				return this.isSetIdname();
			case WidgetPackage.WIDGET__ITEM:
				return this.isSetItem();
			case WidgetPackage.WIDGET__GROW:
				// Enum values are compared by identity, which is enough because each literal
				// exists once; setGrow(_AUTOMATIC_) therefore reads as not set.
				return this.grow != WIDGETImpl.GROW_EDEFAULT;
			case WidgetPackage.WIDGET__SHRINK:
				return this.shrink != WIDGETImpl.SHRINK_EDEFAULT;
			case WidgetPackage.WIDGET__EXPAND:
				return this.expand != WIDGETImpl.EXPAND_EDEFAULT;
			case WidgetPackage.WIDGET__BACKALIGN:
				return this.backalign != WIDGETImpl.BACKALIGN_EDEFAULT;
			case WidgetPackage.WIDGET__FOREALIGN:
				return this.forealign != WIDGETImpl.FOREALIGN_EDEFAULT;
			case WidgetPackage.WIDGET__TEXTALIGN:
				return this.textalign != WIDGETImpl.TEXTALIGN_EDEFAULT;
			case WidgetPackage.WIDGET__MARGINS:
				return this.margins != null;
			case WidgetPackage.WIDGET__BORDERS:
				return this.borders != null;
			case WidgetPackage.WIDGET__PADDINGS:
				return this.paddings != null;
			case WidgetPackage.WIDGET__BACKCOLOR:
				// The default is null, so the first branch is always taken and the test reduces to
				// backcolor being non-null.
				return (WIDGETImpl.BACKCOLOR_EDEFAULT == null) ? this.backcolor != null : !WIDGETImpl.BACKCOLOR_EDEFAULT
						.equals(this.backcolor);
			case WidgetPackage.WIDGET__FORECOLOR:
				// As with backcolor, the null default makes this a plain non-null check on
				// forecolor.
				return (WIDGETImpl.FORECOLOR_EDEFAULT == null) ? this.forecolor != null : !WIDGETImpl.FORECOLOR_EDEFAULT
						.equals(this.forecolor);
			case WidgetPackage.WIDGET__SHORTCUT:
				return this.shortcut != WIDGETImpl.SHORTCUT_EDEFAULT;
			case WidgetPackage.WIDGET__VISIBLE:
				return this.visible != WIDGETImpl.VISIBLE_EDEFAULT;
			case WidgetPackage.WIDGET__STATE:
				return this.state != WIDGETImpl.STATE_EDEFAULT;
			case WidgetPackage.WIDGET__STATEMASK:
				return this.statemask != WIDGETImpl.STATEMASK_EDEFAULT;
			case WidgetPackage.WIDGET__FOCUSABLE:
				return this.focusable != WIDGETImpl.FOCUSABLE_EDEFAULT;
			case WidgetPackage.WIDGET__CLICKABLE:
				return this.clickable != WIDGETImpl.CLICKABLE_EDEFAULT;
			case WidgetPackage.WIDGET__CLICKSENSITIVE:
				return this.clicksensitive != WIDGETImpl.CLICKSENSITIVE_EDEFAULT;
			case WidgetPackage.WIDGET__POSITION:
				return this.isSetPosition();
			case WidgetPackage.WIDGET__SIZE:
				return this.isSetSize();
			case WidgetPackage.WIDGET__MAXSIZE:
				return this.isSetMaxsize();
			case WidgetPackage.WIDGET__MINSIZE:
				return this.isSetMinsize();
			case WidgetPackage.WIDGET__GENERATED_ID:
				return this.isSetGeneratedId();
		}
		// Inherited features are judged by the superclass's rules.
		return super.eIsSet(featureID);
	}

	/**
	 * Lists only the attribute features after the superclass text; references such as idname,
	 * item, margins, position and the sizes are left out.
	 */
	@Override
	public String toString()
	{
		// A proxy is reported only by the superclass text, so none of its unloaded attribute
		// values are printed.
		if (this.eIsProxy())
		{
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (grow: ");
		result.append(this.grow);
		result.append(", shrink: ");
		result.append(this.shrink);
		result.append(", expand: ");
		result.append(this.expand);
		result.append(", backalign: ");
		result.append(this.backalign);
		result.append(", forealign: ");
		result.append(this.forealign);
		result.append(", textalign: ");
		result.append(this.textalign);
		result.append(", backcolor: ");
		result.append(this.backcolor);
		result.append(", forecolor: ");
		result.append(this.forecolor);
		result.append(", shortcut: ");
		result.append(this.shortcut);
		result.append(", visible: ");
		result.append(this.visible);
		result.append(", state: ");
		result.append(this.state);
		result.append(", statemask: ");
		result.append(this.statemask);
		result.append(", focusable: ");
		result.append(this.focusable);
		result.append(", clickable: ");
		result.append(this.clickable);
		result.append(", clicksensitive: ");
		result.append(this.clicksensitive);
		result.append(", generatedId: ");
		// Uses the flag rather than the value, so an unset id prints <unset> while one set to null
		// prints null.
		if (this.generatedIdESet)
		{
			result.append(this.generatedId);
		}
		else
		{
			result.append("<unset>");
		}
		// The text after the superclass part has the form " (grow: …, …, generatedId: …)", and
		// this closing parenthesis ends it.
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns the nearest enclosing composite widget, or null if there is none.
	 */
	@Override
	@Deprecated
	public COMPOSITEWIDGET xGetParent()
	{
		// Starting from the widget itself with a do-while makes the first step move to its
		// container, so a widget that is itself a COMPOSITEWIDGETImpl is never returned as its own
		// parent.
		EObject container = this;

		do
		{
			// Climbs one containment level per pass; for a widget inside composite C inside root
			// R, the first pass reaches C and the loop stops there, so C is returned.
			container = container.eContainer();
		}
		while ((container != null) && !(container instanceof COMPOSITEWIDGETImpl));
		// container is a COMPOSITEWIDGET or null
		return (COMPOSITEWIDGET) container;
	}

	/**
	 * Returns the enclosing root composite (this widget itself if it is one), or null if there is none.
	 */
	@Override
	@Deprecated
	public COMPOSITEWIDGET xGetRootComposite()
	{
		// Unlike xGetParent, this tests EClasses, so the match is any object whose class is
		// ABSTRACTROOTCOMPOSITE or a subtype of it.
		final EClass arc = CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE;
		EObject container = this;

		// widget may be ABSTRACTROOTCOMPOSITE: return immediately:
		if (arc.isSuperTypeOf(container.eClass()))
		{
			// The self check happens before climbing, so a root composite gets itself back rather
			// than an enclosing one.
			return (COMPOSITEWIDGET) container;
		}
		do
		{
			// Climbing stops at the nearest ancestor whose class matches; a widget with no such
			// ancestor reaches the top of its containment tree, where eContainer returns null, and
			// null is returned.
			container = container.eContainer();
		}
		while ((container != null) && !arc.isSuperTypeOf(container.eClass()));
		// container is a COMPOSITEWIDGET or null
		return (COMPOSITEWIDGET) container;
	}
} //WIDGETImpl
