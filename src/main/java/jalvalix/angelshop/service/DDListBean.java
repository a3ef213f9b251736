/*
 * Empty package-private class that ApiService names as the reply type of getDdData.
 */
package jalvalix.angelshop.service;

class DDListBean {
 }
