package com.alnolix.ingedev.core.resources.descriptor;

/**
 * The languages of the string or menu resources.
 */
public interface ILanguageDescriptor {
}
