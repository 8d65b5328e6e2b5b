#!/bin/sh
# Stand-in DRADERA kernel (not the real kernel): started by the gateway's kernel factory
# (config dradera.applicationConnector.gateway.vm.commandPath) with /SESSION: /PORT: /CONFIG:
# arguments, then optional key=value settings (licenceHost, licencePort: the licence server it asks
# for its licence). Runs stubkernel.GatewayKernel from the project's compiled classes and the
# build's dependencies (target/classpath.txt, written by the build).
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
JAVA=java
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/java" ] && JAVA="$JAVA_HOME/bin/java"
exec "$JAVA" -XX:TieredStopAtLevel=1 -cp "$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")" stubkernel.GatewayKernel "$@"
