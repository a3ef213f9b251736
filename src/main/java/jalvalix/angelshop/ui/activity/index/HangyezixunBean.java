/*
 * Empty package-private type; HangyezixunActivity declares a list of it.
 */
package jalvalix.angelshop.ui.activity.index;

class HangyezixunBean {

}
