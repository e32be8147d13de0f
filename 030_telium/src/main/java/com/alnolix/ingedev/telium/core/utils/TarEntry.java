/*
 * Holds the metadata of one tar archive member: its name, permission mode, modification time, byte
 * size and type code. A new entry starts as a regular file with mode 0644, a size of 0 and no
 * archive position, so TeliumArchiveUtils sets the size from the source file length before passing
 * it to putNextEntry.
 */
package com.alnolix.ingedev.telium.core.utils;

public class TarEntry implements Cloneable {
    private String name;
    private long mode;
    private long time;
    private long size;
    private int type;
    
    /**
     * position of the entry in the archive file, -1 when not set
     */
    int filepos;

    public static final int FILE      = 0x30;

    public static final int DIRECTORY = 0x35;
    
    TarEntry(String name, int filepos) {
        this.name     = name;
        this.mode     = 0644;
        this.type     = FILE;
        this.filepos  = filepos;
        // The time is stored in whole seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
        this.time     = System.currentTimeMillis()/1000;
    }
    
    public TarEntry(String name) {
        this(name, -1);
    }
    
    public int getFileType() {
        return type;
    }
    
    public long getMode() {
        return mode;
    }
    
    public String getName() {
        return name;
    }
    
    public long getSize() {
        return size;
    }
    
    public long getTime() {
        return time;
    }
    
    public void setFileType(int type) {
        this.type = type;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
