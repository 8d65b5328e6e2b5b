dradera.store.pluginLoad++;
