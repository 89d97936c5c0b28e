/*
 * Base for the annotation handlers: handle reads value and annotation, so both must be set before
 * calling it. A null result means success; otherwise it is an error text.
 */
package app.annotation.handler;

import java.lang.annotation.Annotation;

import proxy.PointInfo;

public abstract class AnnotationHandler {

    public Object value;

    public Annotation annotation;

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    //处理注解，发现错误时返回错误信息，否则返回null
    public abstract String handle(PointInfo pointInfo);
}
