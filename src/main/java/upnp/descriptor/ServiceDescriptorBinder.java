/*
 * Counterpart of the device binder for service models: turns a service model into descriptor XML
 * text or a DOM Document and binds either form back into a model.
 */
package upnp.descriptor;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.fourthline.cling.model.ValidationException;
import org.w3c.dom.Document;

import upnp.model.ServiceModel;

/**
 * Reads and writes service descriptors.
 */
public interface ServiceDescriptorBinder {

    public String generateXml(ServiceModel serviceModel) throws DescriptorBindingException;
    /**
     * The generic return keeps the caller's ServiceModel subtype; binding may throw either
     * declared exception.
     */
    public <T extends ServiceModel> T bindDescriptor(T undespecifiedServiceModel, String descriptorXml) throws DescriptorBindingException, ValidationException;

    public Document generateDocument(ServiceModel serviceModel) throws DescriptorBindingException;
    public <T extends ServiceModel> T bindDocument(T undespecifiedServiceModel, Document descriptorDOM) throws DescriptorBindingException, ValidationException;

}
