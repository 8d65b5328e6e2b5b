/*
 * Names the comparison rules and dispatches each one in two ways: accept(IRuleVisitor) calls the
 * visitor method matching the constant, while accept(IRuleProducer) hands the constant itself to a
 * producer that returns a regular-expression source. lookUp turns a rule name into a constant, and
 * each constant carries its own Properties.
 */
package com.jalleria.dradera.pwtbot.api.comparison.rules.naming;

import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleProducer;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleVisitor;

import java.util.Properties;

public enum ERules {

    Empty {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.empty();
        }
    },

    Numeric {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.numeric();
        }
    },
    Anything {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.anything();
        }
    },
    DATE {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.date();
        }
    },
    DATE4 {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.date4();
        }
    },
    CDATE {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.cdate();
        }
    },
    AlphaPIC {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.alphaPIC();
        }
    },
    NumericPIC {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.numericPIC();
        }
    },
    TIME {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.time();
        }
    },
    UserDefined {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.userDefined();
        }
    },
    Contains {
        @Override
        public Object accept(IRuleVisitor visitor) {
            return visitor.contains();
        }
    },
    ;
    /**
     * Each constant gets its own Properties instance, and getProperties returns that same mutable
     * object to every caller for the life of the enum.
     */
    protected Properties properties = new Properties();

    public abstract Object accept(IRuleVisitor visitor);

    public Properties getProperties() {
        return properties;
    }

    public static ERules lookUp(String name) {
        ERules exp = null;
        try {
            // valueOf is case sensitive, so "date" gives null while "DATE" gives DATE; a null name
            // also ends in null because the exception is swallowed.
            exp = ERules.valueOf(name);
        } catch (Exception e) {
            // No exp.
        }
        return exp;

    }

    /**
     * Unlike the IRuleVisitor overload, the producer receives the constant and chooses the
     * behaviour itself.
     */
    public IRegularExpressionSource accept(IRuleProducer visitor) {
        return visitor.visit(this);
    }
}
