/* The connect page's script (ConnectionServlet's first answer loads it and calls sendRequest()):
   it sends the page's properties, its guid among them, back to the URL the page came from, which
   logs in and redirects to the session page. */
function sendRequest() {
	var query = [];
	for (var name in properties) {
		query.push(encodeURIComponent(name) + '=' + encodeURIComponent(properties[name]));
	}
	window.location.replace(window.location.pathname + '?' + query.join('&'));
}
