/*
 * Contract for classes that turn one DOM element into a model object.
 */
package com.pribeto.zombieinfo.utils.xml;

import org.w3c.dom.Node;

public interface XMLModel {
    public Object getObject(Node node);
}
