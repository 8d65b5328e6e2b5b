/*
 * Names eight kinds of timed log entry: a start and a complete for event handling, connecting,
 * reading and writing. Each constant's accept calls the one matching ILogTypeVisitor method and
 * returns its result, so a visitor such as LogSummariser can react to each kind without a switch
 * on the constant.
 */
package com.jalleria.dradera.pwtbot.logging;

public enum ELogType {
    HANDLE_EVENT_START {

        @Override
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.handleEventStart();
        }
        
    },
    HANDLE_EVENT_COMPLETE {

        @Override
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.handleEventComplete();
        }
        
    },
    IO_CONNECT_START {

        @Override
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.connectStart();
        }
        
    },
    IO_CONNECT_COMPLETE {

        @Override
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.connectComplete();
        }
        
    },
    IO_READ_START {

        @Override
        
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.readStart();
        }
        
    },
    IO_READ_COMPLETE {

        @Override
        
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.readComplete();
        }
        
    },
    IO_WRITE_START {

        @Override
        
        public Object accept(ILogTypeVisitor visitor) {
            return visitor.writeStart();
        }
        
    },
    IO_WRITE_COMPLETE {

          @Override
          
        public Object accept(ILogTypeVisitor visitor) {
              return visitor.writeComplete();
          }
          
      };

    /**
     * Each constant must supply its own body. A new constant therefore needs a new ILogTypeVisitor
     * method for it to call, and every visitor must then implement that method.
     */
    public abstract Object accept(ILogTypeVisitor visitor);
}
