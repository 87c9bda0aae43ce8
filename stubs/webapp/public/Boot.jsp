<%@ page session="false" %><!-- stand-in (stubs/) for the client's boot page of dev mode -->
<script type="text/javascript"><jsp:include page="/js/Boot_all.js"/></script>
