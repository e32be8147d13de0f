package com.alnolix.ingedev.core.model;

/**
 * Defines the mapped headers main folder of the added libraries into the project.<br>
 * It is filled in with headers folders of the different added libraries<br>
 * and acts as a mappable folder.<br>
 * Example: <br>
 * Let's say that lib A has 2 configurations: config1 and config2.<br>
 * Let's say that Prj has 2 configurations: Prj1 and Prj2 and an added lib A can be mapped to config1 and config2.<br>
 *   => <br>
 *      linked headers     <br> 
 *         +---- lib A  (IU32LinkedLibHeadersFolder corresponding to lib A)<br>  
 *                 +---- config1 (IU32VirtualFolder of lib A)<br>
 *                 +---- config2 (IU32VirtualFolder of lib A)<br> 
 *           +---- lib B  (IU32LinkedLibHeadersFolder corresponding to lib B)<br>  
 *                 +---- config1 (IU32VirtualFolder of lib B)<br>
 *                 +---- config2 (IU32VirtualFolder of lib B)<br>           
 * @note In this Sample here, there is only two libs, but there could be several added lib like Road, ZIP,..<br>
 * Each lib is a child of Linked Library Header Main Folder.
 *
 */
public interface IU32LinkedLibsHeadersMainFolder extends IU32Element {
	
}
