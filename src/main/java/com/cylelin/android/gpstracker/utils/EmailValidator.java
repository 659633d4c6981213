/*
 * Saripaar annotation for a String field, checked at run time by the nested Rule; the text passes
 * when it is an email address or a user name.
 */
package com.cylelin.android.gpstracker.utils;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule for a login name: an email address, or a user name of letters and digits.
 */
@ValidateUsing(EmailValidator.Rule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EmailValidator {

    int sequence() default -1;

    int messageResId() default -1;

    String message() default "Invalid email";

    class Rule extends AnnotationRule<EmailValidator, String> {

        protected Rule(EmailValidator emailValidator) {
            super(emailValidator);
        }

        @Override
        public boolean isValid(String text) {
            // The regular expression must match the whole text: one or more ASCII letters or
            // digits, so empty text fails. Anything else goes to Commons Validator, where
            // getInstance(false) rejects local-only addresses such as user@localhost.
            return text.matches("[a-zA-Z0-9]+")
                    || org.apache.commons.validator.routines.EmailValidator.getInstance(false).isValid(text);
        }
    }
}
