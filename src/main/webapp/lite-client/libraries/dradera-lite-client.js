// DRADERA Open Client lite-client script, plainest form: the product's browser client is not in the tree.
var dradera = window.dradera || {};
