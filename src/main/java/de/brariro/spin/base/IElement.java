/*
 * Named tree node with parent, children, description, scale, dotted qualified name, logging
 * overloads and a hook called when a child is added.
 */
package de.brariro.spin.base;

import java.util.List;

public interface IElement extends IPhaseHandler {

    IElement getParent();

    List<IElement> getChildren();

    String getName();

    String getDescription();

    void setDescription(String description);

    Scale getScale();

    void setScale(Scale scale);

    String getQualifiedName();

    void log(Object txt);

    void log(Object... txt);

    void log(Log log, Object txt);

    void log(Log log, Object... txt);

    void added(IElement element);

}
