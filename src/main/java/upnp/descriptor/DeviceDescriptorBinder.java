/*
 * Converts device models to and from descriptor XML, either as text or as a DOM Document;
 * generation takes a descriptor context and an XML namespace.
 */
package upnp.descriptor;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.Namespace;
import org.w3c.dom.Document;

import upnp.context.DescriptorContext;
import upnp.model.DeviceModel;

/**
 * Reads and writes device descriptors.
 */
public interface DeviceDescriptorBinder {

    public String generateXml(DeviceModel deviceModel, DescriptorContext descriptorNamespace, Namespace xmlNamespace) throws DescriptorBindingException;
    /**
     * Takes a partly specified model of the caller's own type and returns that same type bound
     * from the XML text, so no cast is needed. The bindDocument form does the same from a parsed
     * DOM.
     */
    public <T extends DeviceModel> T bindDescriptor(T underspecifiedDeviceModel, String descriptorXml) throws DescriptorBindingException, ValidationException;

    public Document generateDocument(DeviceModel deviceModel, DescriptorContext descriptorNamespace, Namespace xmlNamespace) throws DescriptorBindingException;
    public <T extends DeviceModel> T bindDocument(T underspecifiedDeviceModel, Document descriptorDOM) throws DescriptorBindingException, ValidationException;


}
