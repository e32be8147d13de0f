package com.alnolix.ingedev.core.model;

/**
 * Defines added common modules main folder of the <b>Project</b>.<br>
 * Links to the different headers folders of the different added common modules
 */
public interface IU32AddedComModsHeadersMainFolder extends IU32Element {

}
