package com.alnolix.ingedev.ui.resourceeditor.dnd;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class is responsible to transfer menuElement objects from one instance to another of the
 * viewer.
 */
public class MenuTransfer extends ByteArrayTransfer {

    // Singleton Instance of the MenuTransfer class.
    private static MenuTransfer _instance = new MenuTransfer();

    // Constants.
    private static final String TYPE_NAME = "menu-transfer-format"; // $NON-NLS-1$

    /**
     * The same name always yields the same platform type id, so drag source and drop target agree
     * on the format.
     */
    private static final int TYPEID = registerType(TYPE_NAME);

    /**
     * Get the unique instance of MenuTransfer to be used by drag and drop source and target.
     * @return the unique instance of MenuTransfer.
     */
    public static MenuTransfer getInstance() {
        // Source and target must share this instance because its type id identifies the data.
        return _instance;
    }

    /**
     * Menu transferer constructor is private to enforce singleton behavior.
     */
    private MenuTransfer() {
    }

    /**
     * Read the set of menu elements from a byte array, in case of error return null.
     */
    public MenuElement[] fromByteArray(byte[] bytes) {

        // The layout must match toByteArray: an int count, then each menu tree as written by
        // writeMenu.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int menusNbr;
        MenuElement newMenu = null;

        try {
            menusNbr = in.readInt();

            MenuElement[] menus = new MenuElement[menusNbr];
            for (int i = 0; i < menusNbr; i++) {
                // Top-level menus are read without a parent.
                newMenu = readMenu(null, in);
                if (newMenu == null)
                    return null;
                else
                    menus[i] = newMenu;
            }
            return menus;
        } catch (IOException ioe) {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see SWT.dnd.Transfer#getTypeIds()
     */
    public int[] getTypeIds() {
        return new int[] { TYPEID };
    }

    /*
     * (non-Javadoc)
     * 
     * @see SWT.dnd.Transfer#getTypeNames()
     */
    public String[] getTypeNames() {
        return new String[] { TYPE_NAME };
    }

    /*
     * (non-Javadoc)
     * 
     * @see SWT.dnd.ByteArrayTransfer#javaToNative(Java.lang.Object,
     * SWT.dnd.TransferData)
     */
    @Override
    public void javaToNative(Object object, TransferData transferData) {
        // Throws ClassCastException unless given MenuElement[]. When serialization fails, nothing
        // is written.
        byte[] bytes = toByteArray((MenuElement[]) object);
        if (bytes != null)
            super.javaToNative(bytes, transferData);
    }

    /*
     * (non-Javadoc)
     * 
     * @see SWT.dnd.Transfer#nativeToJava(SWT.dnd.TransferData)
     */
    @Override
    public Object nativeToJava(TransferData transferData) {
        byte[] bytes = (byte[]) super.nativeToJava(transferData);
        return fromByteArray(bytes);
    }

    /**
     * Read a menu element and its children from the input stream.
     * 
     * @throws IOException
     */
    private MenuElement readMenu(MenuElement parent, DataInputStream dataIn) throws IOException {

        // The fields are read in the same order writeMenu writes them: id string, id value,
        // caption, type, then child count.
        String idString = dataIn.readUTF();
        int idValue = dataIn.readInt();
        String caption = dataIn.readUTF();
        int type = dataIn.readInt();
        MenuElement newMenu = new MenuElement(parent, type, idString, idValue, caption);
        int childrenNbr = dataIn.readInt();
        
        for (int i = 0; i < childrenNbr; i++) {
            // The return value is not kept; each child is created with newMenu as its parent.
            readMenu(newMenu, dataIn);
        }

        return newMenu;
    }

    /**
     * Write the set of menu elements into a byte array, in case of error return null.
     */
    public byte[] toByteArray(MenuElement[] menus) {

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);
        byte[] bytes = null;

        try {
            out.writeInt(menus.length);
            for (MenuElement menu : menus) {
                writeMenu(menu, out);
            }
            
            // Closing flushes the data stream before its bytes are taken.
            out.close();
            bytes = byteOut.toByteArray();
        } catch (IOException ioe) {
            bytes = null;
        }
        
        return bytes;
    }

    /**
     * Write out the byte stream of the menuElement and its children.
     * 
     * @throws IOException
     */
    private void writeMenu(MenuElement menu, DataOutputStream dataOut) throws IOException {

        // writeUTF rejects strings longer than 65535 encoded bytes with an IOException, so
        // toByteArray returns null.
        dataOut.writeUTF(menu.getIdString());
        dataOut.writeInt(menu.getIdValue());
        dataOut.writeUTF(menu.getCaption());
        dataOut.writeInt(menu.getType());

        MenuElement[] children = menu.getChildren();
        // The child count comes before the children, so readMenu knows how many to read back
        // depth-first.
        dataOut.writeInt(children.length);
        
        for (MenuElement child : children) {
            writeMenu(child, dataOut);
        }
    }
}
